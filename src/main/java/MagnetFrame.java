import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

// *************************************************************************
//   Stands in for the applet host: no applet viewer runs on Java 17, so
//   this frame does the viewer's part (init, show, start) and no more.
// *************************************************************************

public class MagnetFrame {

  static Magnet open(){
    Magnet m = new Magnet();
    // Same order as an applet viewer: init before the frame is shown, start after.
    m.init();
    Frame f = new Frame("Magnet Applet");
    f.add(m);
    f.setSize(600, 660);
    f.addWindowListener(new WindowAdapter(){
      public void windowClosing(WindowEvent e){
        // Closing the window ends the whole program, solver thread included.
        System.exit(0);
      }
    });
    f.setVisible(true);
    m.start();
    // Returned so tests can drive the applet directly.
    return m;
  }//open

  public static void main(String[] args){
    open();
  }//main

}//class MagnetFrame
