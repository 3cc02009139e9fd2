import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

// *************************************************************************
//   General template for Physics applets.
// *************************************************************************


abstract public class PhysicsApplet extends Applet implements Runnable{

  int Nx, Ny;                                   // Dimensions of Grids

  int pixelsize;                                // Size of square pixel
  int halfpix;                                  // Half size of square pixel
  int xsize, ysize;                             // Size of applet window

  int leftmargin = 90;                          // x of left edge of pic

  String title;                                 // The title
  TitleCanvas Title;                            // A TitleCanvas with the title

  Panel Picture;                                // Main panel with simulated
                                                //   system

  Panel Controls;                               // Control Panel

  int mouseMode;                                // What mouse does

  volatile Thread solver;                       // Background thread
  volatile boolean timetostop;                  // Flag -- true if background
                                                //   thread should be stopped.

  PhysicsApplet(String title, int Nx, int Ny, int pixelsize){
    this.Nx = Nx; this.Ny = Ny;
    this.pixelsize = pixelsize;
    halfpix = pixelsize/2;
    // Window size is the left margin, ten pixels of slack, and one pixel square per grid cell. For
    // example 90+10+100*4 = 500 for Nx=100 and pixelsize 4.
    xsize = leftmargin + 10 + Nx*pixelsize;
    ysize = leftmargin + 10 + Ny*pixelsize;
    this.title = title;
    mouseMode = 0;
    timetostop = false;
  }//constructor

  public void init(){
    setLayout(new BorderLayout(0,0));

    Title = new TitleCanvas(this, title, 24);
    add(Title, "North");

    Picture = new Panel();
    Picture.setBackground(Color.white);
    Picture.setLayout(new BorderLayout(0,10));
    buildPicture();

    add(Picture, "Center");

    Controls = new Panel();
    buildControls();

    add(Controls, "South");
  }//init

  public void startThread(){
      // Only one solver runs at a time; a second start is ignored while solver is non-null.
      if (solver == null){
          timetostop = false;
          solver = new Thread(this);
          solver.start();
      }
  }//startThread

  public void stopThread(){
      // This only sets a flag. solve() must poll timetostop and return, and run then clears solver
      // so startThread can launch a new one.
      timetostop = true;        
  }//stopThread

  public void run(){
      solve();
      // Cleared after solve() returns so that startThread can start a fresh thread, and the
      // sliders answer again.
      solver = null;
      timetostop = false;
  }

  abstract void buildPicture();
  abstract void resetArrays();
  abstract void resetAll();
  abstract void refreshPicture();

  abstract void buildControls();
  abstract Color findColor(double A, int ID);
  abstract void writeFieldValue(double A, int mouseMode);
  abstract void writeVectorValue(double Bx, double By, int mouseMode);
  abstract void setArrays(int xPix, int yPix, int mouseMode);
  abstract void doAction(int code);
    // This performs some action.  Use a case statement and action codes to
    // select the action to perform.    

  abstract void solve();
// *************************************************************************
//  Title canvas
// *************************************************************************


  public static class TitleCanvas extends Canvas{
    String mytitle;
    Font TitleFont;
    FontMetrics fm;
    int Fontsize;
    private final PhysicsApplet applet;

    TitleCanvas(PhysicsApplet applet, String title, int size){
      this.applet = applet;
      mytitle = title;
      Fontsize = size;
      TitleFont = new Font("SansSerif", Font.PLAIN, Fontsize);
      setBackground(Color.white);
      setFont(TitleFont);
      setSize(applet.xsize, Fontsize+20);
      fm = getFontMetrics(TitleFont);
    }//constructor

    public void paint(Graphics g){
      int stringwidth = fm.stringWidth(mytitle);
      // The title is centred on the applet width, not on this canvas's own width.
      int xloc = (applet.xsize - stringwidth)/2;
      g.drawString(mytitle, xloc, Fontsize+5);
    }//paint

    public void write(String title){
      mytitle = title;
      repaint();
    }//write

  }//class TitleCanvas

// *************************************************************************
//  ArrayDisplay class displays the value of the scalar array A
// *************************************************************************

  static class ArrayDisplay extends Canvas
                     implements MouseListener, MouseMotionListener{

    double[][] A;                                // Array of values (col-major)
    int[][] ID;                                  // Last selection ID

    Color Color1;                              // Color for + or - value
    Color Color2;                              // Color for + or - value
    Color[] DisplayColors;
    Color[] altDisplayColors;
    private final PhysicsApplet applet;

    //Constructor
    public ArrayDisplay(PhysicsApplet applet,
                        double[][] A, int[][] ID, Color c1, Color c2,
                        Color c3, Color c){
      this.applet = applet;
      // Initializing Variables
      this.A = A;
      this.ID = ID;
      Color1 = c1; Color2 = c2;


       // Make 11 colors for display

       DisplayColors = new Color[11];
       altDisplayColors = new Color[11];
       int DeltaR = 255 - c3.getRed();
       int DeltaG = 255 - c3.getGreen();
       int DeltaB = 255 - c3.getBlue();
       int deltaR = 255 - c.getRed();
       int deltaG = 255 - c.getGreen();
       int deltaB = 255 - c.getBlue();
       // A per-step shift that darkens the alternate palette from base colour c as the index
       // rises, in proportion to how far c3 is from white. The /2550 is /255 for the fraction and
       // /10 for the eleven steps.
       int stepR = (255 - deltaR)*DeltaR/2550;
       int stepG = (255 - deltaG)*DeltaG/2550;
       int stepB = (255 - deltaB)*DeltaB/2550;
       for (int ColorIndex = 0; ColorIndex <= 10; ColorIndex++){
         // The DeltaR/10 integer division truncates, so index 10 can land a few units short of c3
         // itself. White is at index 0.
         DisplayColors[ColorIndex] = new Color(255 - ColorIndex*(DeltaR/10),
                                               255 - ColorIndex*(DeltaG/10),
                                               255 - ColorIndex*(DeltaB/10));
         altDisplayColors[ColorIndex] =
              new Color(255 - (deltaR + stepR*ColorIndex),
                      255 - (deltaG + stepG*ColorIndex),
                      255 - (deltaB + stepB*ColorIndex));
       }

       addMouseListener(this);
       addMouseMotionListener(this);
    }//constructor


    public void paint(Graphics g){
      int i, j;
      g.setColor(Color.black);
      // A black frame two pixels thick around a grid (Nx+3) by (Ny+3) cells, with the first cell
      // at leftmargin.
      g.fillRect(applet.leftmargin, 0, 2*applet.pixelsize, (applet.Ny+3)*applet.pixelsize);
      g.fillRect(applet.leftmargin, 0, (applet.Nx+3)*applet.pixelsize, 2*applet.pixelsize);
      g.fillRect(applet.leftmargin, (applet.Ny+1)*applet.pixelsize, (applet.Nx+3)*applet.pixelsize,
                 2*applet.pixelsize);
      g.fillRect(applet.leftmargin+(applet.Nx+1)*applet.pixelsize,0,2*applet.pixelsize,
                 (applet.Ny+3)*applet.pixelsize);

      // Only cells 1..Nx-1 by 1..Ny-1 are painted; index 0 stays behind the frame.
      for (i=1; i<=applet.Nx-1; i++){
         for (j=1; j<=applet.Ny-1; j++){
            paintCell(g,i,j);
         }
      }//i,j loops

      // Draw grids

      int lastxgrid = (applet.Nx/10);             // Last Position x
      int lastygrid = (applet.Ny/10);             // Last Position y

      g.setColor(Color.black);
      // Grid marks go every tenth cell, centred in the cell by halfpix, and stop before the last
      // full block of ten.
      for (i=1; i<=lastxgrid-1; i++){
         for (j=1; j<=(lastygrid-1); j++){
              g.fillRect(applet.leftmargin+(10*i+1)*applet.pixelsize+applet.halfpix,
                     (10*j+1)*applet.pixelsize+applet.halfpix,2,2);
         }
      }//i,j loops

    }//paint

    /**
     * update is overridden to paint without AWT's default clear, which avoids flicker. Each paint
     * covers the frame and every cell.
     */
    public void update(Graphics g){
      this.paint(g);
    }//update

    public void refresh(){
      // refresh paints straight onto the component's Graphics instead of waiting for a repaint.
      // getGraphics returns null before the canvas is displayed, so this must only be called once
      // it is showing.
      Graphics g = this.getGraphics();
      paint(g);
      g.dispose();
    }//refresh

    void paintCell(Graphics g, int Xpos, int Ypos){
      g.setColor(applet.findColor(A[Xpos][Ypos], ID[Xpos][Ypos]));
      g.fillRect(applet.leftmargin+(Xpos+1)*applet.pixelsize,(Ypos+1)*applet.pixelsize,
                 applet.pixelsize,applet.pixelsize);
    }//paintCell

    public void mouseClicked(MouseEvent event){
      int x = event.getX();
      int y = event.getY();

      // Screen to grid column: subtract the margin, divide by pixelsize, then drop the one-cell
      // offset used by paintCell. With leftmargin 90 and pixelsize 4, x=110 gives (20/4)-1 = 4.
      // Clicks in the margin give negative indices, which the bounds test rejects.
      int xPos = (x-applet.leftmargin)/applet.pixelsize - 1;
      int yPos = y/applet.pixelsize - 1;
      // Only interior cells 1..Nx-2 and 1..Ny-2 are read, so the border rows and columns of A are
      // never reported.
      if (xPos>0 && xPos<(applet.Nx-1) && yPos>0 && yPos<(applet.Ny-1)){
        applet.writeFieldValue(A[xPos][yPos], applet.mouseMode);
      }
    } //mouseClicked

    public void mouseDragged(MouseEvent e){
        int xPos, yPos, i, j;

        int x = e.getX();
        int y = e.getY();

        xPos = (x-applet.leftmargin)/applet.pixelsize - 1;
        yPos = y/applet.pixelsize - 1;
        // The bounds are one cell tighter than in mouseClicked because the 3x3 brush reaches one
        // cell past xPos and yPos in each direction; this keeps every touched index between 1 and
        // Nx-2.
        if (xPos>1 && xPos<(applet.Nx-2) && yPos>1 && yPos<(applet.Ny-2)){

            // Paint a box around mouse point for better interface

            Graphics g = this.getGraphics();
            for (i=-1; i<=1; i++)
               for (j=-1; j<=1; j++){
                    // The arrays are updated before the cell is repainted so paintCell reads the
                    // new value and ID.
                    applet.setArrays(xPos+i, yPos+j, applet.mouseMode);
                    paintCell(g, xPos+i, yPos+j);
            }

            g.dispose();
        }
    } //mouseDragged


    public void mousePressed(MouseEvent e){}
    public void mouseReleased(MouseEvent e){}
    public void mouseEntered(MouseEvent e){}
    public void mouseExited(MouseEvent e){}
    public void mouseMoved(MouseEvent e){}

  }//class ArrayDisplay

// ***************************************************************
//   VectorDisplay class displays the value of the vector (Bx, By)
// ***************************************************************

  static class VectorDisplay extends Canvas
                          implements MouseListener, MouseMotionListener{

    double[][] Bx, By;                           // Array of values (col-major)
    int[][] ID;                                  // ID of last selections

    double Bscale;                               // Scale for length of vectors
    Color Color1;                                // Color for vectors
    Color Color2;                                // Color for dots
    private final PhysicsApplet applet;

    //Constructor
    public VectorDisplay(PhysicsApplet applet,
                         double[][] Bx, double[][] By, int[][] ID,
		         double Bscale, Color c1, Color c2){
      this.applet = applet;
      // Initializing Variables
      this.Bx = Bx; this.By = By;
      this.ID = ID;
      this.Bscale = Bscale;
      Color1 = c1; Color2 = c2;

      addMouseListener(this);
      addMouseMotionListener(this);
    }//constructor


    public void paint(Graphics g){
      int i, j;
      g.setColor(Color.black);
      g.fillRect(applet.leftmargin, 0, 2*applet.pixelsize, (applet.Ny+3)*applet.pixelsize);
      g.fillRect(applet.leftmargin, 0, (applet.Nx+3)*applet.pixelsize, 2*applet.pixelsize);
      g.fillRect(applet.leftmargin, (applet.Ny+1)*applet.pixelsize, (applet.Nx+3)*applet.pixelsize,
                 2*applet.pixelsize);
      g.fillRect(applet.leftmargin+(applet.Nx+1)*applet.pixelsize,0,2*applet.pixelsize,
                 (applet.Ny+3)*applet.pixelsize);

      for (i=1; i<=applet.Nx-1; i++){
         for (j=1; j<=applet.Ny-1; j++){
            paintCell(g, i,j);
         }
      }//i,j loops

      int xStart, xEnd, yStart, yEnd;   // Start and end of vectors

      // Arrows are drawn only at every tenth grid point, starting at 10 and strictly inside Nx and
      // Ny.
      for (i=10; i<applet.Nx; i+=10){
        for (j=10; j<applet.Ny; j+=10){
         // Set color for arrow
         g.setColor(Color1);

         // Set end position for arrow
         int lengthx = (int) (Bx[i][j]/Bscale);
         int lengthy = (int) (By[i][j]/Bscale);

         // Find starting and ending position of arrow, shifted to make the
         // arrow and dot centered on the grid point.

         xStart  = (applet.leftmargin+(i+1)*applet.pixelsize+applet.halfpix)-(lengthx/2);
         // Screen y grows downward, so the vector's y component is subtracted. Shifting the start
         // by half the length each way centres the arrow on the grid point. With Bscale 0.5 and
         // Bx=10, By=4, lengthx=20 and lengthy=8, so the start moves 10 px left and 4 px down.
         yStart = ((applet.Ny+1)-j)*applet.pixelsize+applet.halfpix+(lengthy/2);
         xEnd = xStart + lengthx;
         yEnd = yStart - lengthy;

         // Draw arrow
         g.setColor(Color1);
         g.drawLine(xStart, yStart, xEnd, yEnd);

         // Draw dot at end
         g.setColor(Color2);
         g.fillRect(xEnd-1, yEnd-1, 3, 3);

         // Draw dot at grid point
         g.setColor(Color.black);
         g.fillRect(applet.leftmargin+(i+1)*applet.pixelsize+applet.halfpix-1,
                    ((applet.Ny+1)-j)*applet.pixelsize+applet.halfpix-1,
                    3, 3);
       }
      }//i,j loops
    }//paint

    public void update(Graphics g){
      this.paint(g);
    }//update

    public void refresh(){
      Graphics g = this.getGraphics();
      paint(g);
      g.dispose();
    }//refresh

    void paintCell(Graphics g, int Xpos, int Ypos){
      // The constant 1 is passed as the value, so the colour here depends only on the cell's ID.
      g.setColor(applet.findColor(1, ID[Xpos][Ypos]));
      g.fillRect(applet.leftmargin+(Xpos+1)*applet.pixelsize,
                 ((applet.Ny+1)-Ypos)*applet.pixelsize,
                 applet.pixelsize,applet.pixelsize);
    }//paintCell

    public void resetscale(double newscale){
        Bscale = newscale;
    }//resetscale

    public void mouseClicked(MouseEvent e){
      int x = e.getX();
      int y = e.getY();

      // Find position of click and write value there.

      int xPos = (x-applet.leftmargin)/applet.pixelsize - 1;
      // Rows are flipped here because this display draws row j at ((Ny+1)-j)*pixelsize, so larger
      // j sits higher on screen; (Ny+1)-y/pixelsize is the row under the pointer.
      int yPos = (applet.Ny + 1)-y/applet.pixelsize;
      if (xPos>0 && xPos<(applet.Nx-1) && yPos>0 && yPos<(applet.Ny-1)){
        applet.writeVectorValue(Bx[xPos][yPos], By[xPos][yPos], applet.mouseMode);
      }
    } //mouseClicked

    public void mouseDragged(MouseEvent e){
        int x = e.getX();
        int y = e.getY();
        int xPos, yPos, i, j;

        xPos = (x-applet.leftmargin)/applet.pixelsize - 1;
        yPos = (applet.Ny + 1)-y/applet.pixelsize;

        if (xPos>1 && xPos<(applet.Nx-2) && yPos>1 && yPos<(applet.Ny-2)){

            // Paint a box around mouse point for better interface

            Graphics g = this.getGraphics();
            for (i=-1; i<=1; i++)
               for (j=-1; j<=1; j++){
                    applet.setArrays(xPos+i,yPos+j,applet.mouseMode);
                    paintCell(g, xPos+i, yPos+j);
            }

            g.dispose();
        }
    } //mouseDragged

    public void mousePressed(MouseEvent e){}
    public void mouseReleased(MouseEvent e){}
    public void mouseEntered(MouseEvent e){}
    public void mouseExited(MouseEvent e){}
    public void mouseMoved(MouseEvent e){}

  }//class VectorDisplay

// *******************************************************************
//   CurveDisplay class displays the value of the function f(x)
// *******************************************************************

  static class CurveDisplay extends Canvas
                         implements MouseListener, MouseMotionListener{

    int height, zero;
    double[] f, h;
    double fscale, hscale;
    Color fcolor, hcolor;
    int lastx, lasty;
    private final PhysicsApplet applet;

    // Constructor
    public CurveDisplay(PhysicsApplet applet,
                        int height, int Y0, double[] f, double[] h,
                        double fscale, double hscale, Color c1, Color c2){
      this.applet = applet;
      // Initializing Variables
      this.height = height;
      // Screen y of the f=0 baseline. Y0 is measured upward from the bottom border, so a larger Y0
      // raises the axis.
      this.zero = this.height + applet.pixelsize - Y0;
      this.f = f;
      this.h = h;
      this.fscale = fscale;
      this.hscale = hscale;
      fcolor = c1;
      hcolor = c2;
      addMouseListener(this);
      addMouseMotionListener(this);
    }//constructor


    public void paint(Graphics g){
      int i;

      g.setColor(Color.black);
      g.fillRect(applet.leftmargin, 0, applet.pixelsize, height+2*applet.pixelsize);
      g.fillRect(applet.leftmargin, 0, (applet.Nx+2)*applet.pixelsize, applet.pixelsize);
      g.fillRect(applet.leftmargin, height+applet.pixelsize, (applet.Nx+2)*applet.pixelsize, applet.pixelsize);
      g.fillRect(applet.leftmargin+(applet.Nx+1)*applet.pixelsize,0,applet.pixelsize, height+2*applet.pixelsize);
      g.drawLine(applet.leftmargin, zero, applet.leftmargin+(applet.Nx+2)*applet.pixelsize, zero);
      for (i=1; i<=applet.Nx; i++){
         paintCell(g,i);
      }//i loop
    }//paint

    public void update(Graphics g){
      this.paint(g);
    }//update

    public void refresh(){
      Graphics g = this.getGraphics();
      paint(g);
      g.dispose();
    }//refresh

    void paintCell(Graphics g, int Xpos){

      int xStart, yStart, xEnd, yEnd;   // Start and end of curve

      xStart = applet.leftmargin + Xpos*applet.pixelsize;

      //Draw f
      g.setColor(fcolor);
      yStart = (int) (f[Xpos]/fscale);
      yEnd = (int) (f[Xpos+1]/fscale);
      g.drawLine(xStart, zero - yStart, xStart + applet.pixelsize, zero - yEnd);

      //Draw h
      g.setColor(hcolor);
      yStart = (int) (h[Xpos]/hscale);
      yEnd = (int) (h[Xpos+1]/hscale);
      g.drawLine(xStart, zero - yStart, xStart + applet.pixelsize, zero - yEnd);
    }//paintCell


    public void mousePressed(MouseEvent e){
        lastx = e.getX();
        // The press sets the anchor for the first drag; each drag then moves it to the pointer.
        lasty = e.getY();
    } // mousePressed


    public void mouseDragged(MouseEvent e){
        int x = e.getX();
        int y = e.getY();
        int xPrev, xNow, i;
        double yPrev, yNow, yDerivative, yValue;

        xPrev = (lastx-applet.leftmargin)/applet.pixelsize - 1;
        // Pixel height above the zero line is turned back into an f value; paintCell does the
        // reverse by dividing by fscale.
        yPrev = (zero-lasty)*fscale;

        xNow = (x-applet.leftmargin)/applet.pixelsize - 1;
        yNow = (zero-y)*fscale;

        // Slope in f units per cell between the previous and current mouse positions. When xNow
        // equals xPrev this divides by zero, giving Infinity or NaN, but neither branch below runs
        // in that case, so f is left unchanged.
        yDerivative = (yNow - yPrev)/(xNow-xPrev);

        Graphics g = getGraphics();

         if (xNow>xPrev){

            // Draw curve left to right

            if (xPrev<0){
                yPrev += -yDerivative*xPrev;
                xPrev = 0;
            }
            // Likewise pull the end point back to Nx along the line.
            if (xNow>applet.Nx){
                yNow -= yDerivative*(xNow-applet.Nx);
                xNow = applet.Nx;
            }

            yValue = yPrev;

            // Repaint picture changing f along the way
            for (i=xPrev+1; i<=xNow; i++){
               yValue += yDerivative;
               f[i] = yValue;
               // paintCell(i) draws the segment from i to i+1, so it picks up the new f[i].
               paintCell(g,i);
            }

         } else  if (xNow<xPrev){

            // Draw curve right to left.

            if(xPrev>applet.Nx){
                yPrev -= yDerivative*(xPrev-applet.Nx);
                xPrev = applet.Nx;
            }
            if (xNow<0){
                yNow += -yDerivative*xNow;
                xNow = 0;
            }

            yValue = yPrev;
            // Repaint for xPrev to xNow-1, where change was made
            for (i=xPrev-1; i>=xNow; i--){
               yValue -= yDerivative;
               f[i] = yValue;
               paintCell(g,i+1);
            }

         }
         g.dispose();
         lastx = x;
         lasty = y;
    } //mouseDragged

    public void mouseClicked(MouseEvent e){}
    public void mouseReleased(MouseEvent e){}
    public void mouseEntered(MouseEvent e){}
    public void mouseExited(MouseEvent e){}
    public void mouseMoved(MouseEvent e){}


  }//class CurveDisplay

//////////////////////  Nested control classes  ///////////////////////////

// *************************************************************************
//    Commands.
//
//   CommandButton can be used to create a button that performs a specific
//   command and that has no state.
//
//   The arguments of the constructor are the label on the button and
//   an integer code.  When the button is clicked, this integer is sent to the
//   abstract doAction(int code) method.
// *************************************************************************

  static class CommandButton extends Button{

    int Code;
    final PhysicsApplet applet;

    CommandButton(PhysicsApplet applet, String Title, int Code){
      super(Title);
      this.applet = applet;
      this.Code = Code;
      addActionListener(new ActionListener(){
        public void actionPerformed(ActionEvent e){
          // CommandButton.this.Code is read when the click happens, so later changes to Code take
          // effect.
          applet.doAction(CommandButton.this.Code);
        }
      });
    }

  }//CommandButton


// *************************************************************************
//   ModeButton is for setting parameters for the mouse behavior.
//
//   The arguments of the constructor are the label on the button and
//   an integer code.  When the button is clicked, the integer becomes the
//   applet's mouseMode, which modifies the effect of the mouse.
// *************************************************************************

  static class ModeButton extends Button{

    int Code;
    final PhysicsApplet applet;

    ModeButton(PhysicsApplet applet, String Title, int Code){
      super(Title);
      this.applet = applet;
      this.Code = Code;
      addActionListener(new ActionListener(){
        public void actionPerformed(ActionEvent e){
          // The new mode applies to all later mouse actions on every display, because they all
          // read applet.mouseMode.
          applet.mouseMode = ModeButton.this.Code;
        }
      });
    }

  }//ModeButton


// *************************************************************************
//   BoldLabel will just create a label in plain Sans Serif font.
// *************************************************************************

  static class BoldLabel extends Label{
    private final PhysicsApplet applet;

    BoldLabel(PhysicsApplet applet, String title){
      super(title);
      this.applet = applet;
      setFont(new Font("SansSerif", Font.PLAIN, 12));
    }

  }//BoldLabel

// *************************************************************************
//   Scrollbars.  PhysicsScrollbar is a scrollbar that is used to read
//   real numbers.
//
//   Arguments of the constructor are:
//     PhysicsApplet applet        PhysicsApplet this scrollbar is a part of
//     double      value           Value on scrollbar initially
//     double      min             Minimum scrollbar value
//     double      max             Maximum scrollbar value
//     int         Code            Code for doAction
//
// *************************************************************************

  static class PhysicsScrollbar extends Scrollbar{

    int Code;
    double Scale;
    final PhysicsApplet applet;

   PhysicsScrollbar(PhysicsApplet applet,
       		    double value, double min, double max, int Code){
      super(Scrollbar.HORIZONTAL);
      this.applet = applet;
      // The scrollbar works in integer steps; Scale maps its range onto 200 steps. For min 0 and
      // max 10, Scale is 0.05 and value 2.5 becomes position 50.
      Scale = (max - min)/200;
      setValues((int) (value/Scale), 0,
	        (int) (min/Scale), (int) (max/Scale));
      this.Code = Code;
      addAdjustmentListener(new AdjustmentListener(){
        public void adjustmentValueChanged(AdjustmentEvent e){
	  // Adjustments are ignored after stopThread has set timetostop, so doAction is not called
	  // from the slider while the solver is being told to stop.
	  if (!applet.timetostop){
            applet.doAction(PhysicsScrollbar.this.Code);
          }
        }   //adjustmentValueChanged
      });   //AdjustmentListener
    }       //PhysicsScrollbar constructor
    
    double getReading(){
       // The reading is limited to multiples of Scale, because setValues truncated it to an int
       // position.
       return getValue()*Scale;
    }//getReading

  }//class PhysicsScrollbar

}//class PhysicsApplet
