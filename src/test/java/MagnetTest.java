/*
 * Drives the magnet applet end to end: each test opens it through MagnetFrame and the frame is
 * disposed afterwards. The helpers stand in for a user: press fires a labelled button in Controls,
 * mouse turns a grid cell into pixel coordinates on D, and slide moves a scrollbar and notifies
 * its listeners. solve presses Solve, polls one cell of a field array until it settles, then stops
 * the solver thread, so most tests read converged fields with the solver no longer running.
 */
import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

// Drives the applet as MagnetFrame shows it, through its buttons, sliders and mouse.
// Runs under Xvfb: the Applet constructor needs a display.
public class MagnetTest {

  Magnet m;

  @Before
  public void open(){
    m = MagnetFrame.open();
  }

  @After
  public void close() throws Exception {
    stop();
    ((Frame) m.getParent()).dispose();
  }

  // Presses Stop and waits for the solver thread to end.
  void stop() throws Exception {
    // The thread is read before Stop, because after Stop the solver field is null.
    Thread t = m.solver;
    press("Stop");
    // The join is bounded at 5 s; a null thread means no solve was running.
    if (t != null) t.join(5000);
  }

  void press(String label){
    for (Component c : m.Controls.getComponents()){
      // The first button whose label matches gets the action; an unknown label fails the test.
      if (c instanceof Button && ((Button) c).getLabel().equals(label)){
        c.dispatchEvent(new ActionEvent(c, ActionEvent.ACTION_PERFORMED, label));
        return;
      }
    }
    fail("no button " + label);
  }

  void mouse(int id, int i, int j){
    // Column i maps to x = leftmargin + (i+1)*pixelsize + halfpix, so i=50 lands at leftmargin +
    // 51*pixelsize + halfpix.
    int x = m.leftmargin + (i+1)*m.pixelsize + m.halfpix;
    // Rows are flipped: j grows upward, so j=Ny+1 lands at the top row, y = halfpix.
    int y = ((m.Ny+1)-j)*m.pixelsize + m.halfpix;
    m.D.dispatchEvent(new MouseEvent(m.D, id, 0, InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false));
  }

  // Presses the mode button, then drags over cell (i,j).
  void drag(String mode, int i, int j){
    press(mode);
    mouse(MouseEvent.MOUSE_DRAGGED, i, j);
  }

  void slide(PhysicsApplet.PhysicsScrollbar s, int v){
    // setValue on an AWT Scrollbar fires no AdjustmentEvent, so the event is dispatched by hand
    // for the listeners to see the new value.
    s.setValue(v);
    s.dispatchEvent(new AdjustmentEvent(s, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED,
                                        AdjustmentEvent.TRACK, v));
  }

  // Solve until f[i][j] stops changing, then Stop.
  double solve(double[][] f, int i, int j) throws Exception {
    press("Solve");
    double last = Double.NaN;
    // Polls every 300 ms for at most 30 s; the loop also ends on timeout without converging.
    for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; ){
      Thread.sleep(300);
      double v = f[i][j];
      // Zero is skipped so the wait is not over before the solver has touched the cell; the first
      // pass compares with NaN and so never breaks. At 21.1 the step must fall below about 2.1e-5.
      if (v != 0 && Math.abs(v - last) < 1e-6*Math.abs(v)) break;
      last = v;
    }
    stop();
    return f[i][j];
  }

  // A 3x3 up dab inside an iron ring, solved; returns B in the ring at (70,50).
  double solveRing() throws Exception {
    // The dab covers the 3x3 cells around (50,50), as dragDraws... checks.
    drag("Wire Up", 50, 50);
    for (int i = 25; i <= 75; i++) for (int j = 25; j <= 75; j++){
      // Chebyshev distance from (50,50): 15..25 gives a square iron ring, 11 cells thick; (70,50)
      // has d=20, inside the iron.
      int d = Math.max(Math.abs(i-50), Math.abs(j-50));
      if (d >= 15 && d <= 25) m.setArrays(i, j, MagnetGUI.IronMode);
    }
    return solve(m.By, 70, 50);
  }

  @Test
  public void startShowsTwelveButtonsAndSliderLabels(){
    int buttons = 0;
    for (Component c : m.Controls.getComponents()) if (c instanceof Button) buttons++;
    assertEquals(12, buttons);
    assertEquals("   50.0", m.SBmuLabel.getText());
    assertEquals("   5.0 gauss", m.SBBLabel.getText());
    assertTrue(m.D.isShowing());
  }

  @Test
  public void wireFieldCirclesCounterClockwiseUpAndReversedDown() throws Exception {
    m.setArrays(50, 50, MagnetGUI.UpWireMode);
    // For an up wire By is positive to the right and Bx negative above, which is a
    // counter-clockwise circulation.
    assertEquals(21.1, solve(m.By, 60, 50), 0.4);
    assertEquals(-21.1, m.Bx[50][60], 0.4);
    press("Reset All");
    m.setArrays(50, 50, MagnetGUI.DownWireMode);
    assertEquals(-21.1, solve(m.By, 60, 50), 0.4);
    assertEquals(21.1, m.Bx[50][60], 0.4);
  }

  @Test
  public void ironRaisesBAndMuSliderActsOnRunningSolve() throws Exception {
    assertEquals(4060, solveRing(), 80);
    press("Solve");
    // The pause lets the new solve begin before mu changes.
    Thread.sleep(300);
    // Slider value 2 at 0.495 per step gives mu = 0.99.
    slide(m.PSBmu, 2);                   // mu = 0.99, near air
    assertEquals(0.99, m.mu, 1e-9);
    assertEquals(93, solve(m.By, 70, 50), 5);
  }

  @Test
  public void stopEndsThreadAndKeepsA() throws Exception {
    m.setArrays(50, 50, MagnetGUI.UpWireMode);
    press("Solve");
    Thread.sleep(500);
    Thread t = m.solver;
    press("Stop");
    t.join(2000);
    assertFalse(t.isAlive());
    assertNull(m.solver);
    double a = m.A[50][50];
    // A positive A means the solver ran; the second read shows A is frozen after Stop.
    assertTrue(a > 0);
    Thread.sleep(300);
    assertEquals(a, m.A[50][50], 0);
  }

  @Test
  public void dragDrawsAndErasesOnlyItsOwnKind(){
    drag("Wire Up", 30, 40);
    drag("Wire Down", 70, 40);
    for (int i = 27; i <= 73; i++) for (int j = 37; j <= 43; j++){
      int s = 0;
      if (Math.abs(i-30) <= 1 && Math.abs(j-40) <= 1) s = MagnetGUI.UpWireState;
      if (Math.abs(i-70) <= 1 && Math.abs(j-40) <= 1) s = MagnetGUI.DownWireState;
      assertEquals("cell " + i + "," + j, s, m.State[i][j]);
    }
    drag("Iron", 31, 40);
    // Iron does not overwrite the wire dab at (31,40) but fills the free cell (32,40).
    assertEquals(MagnetGUI.UpWireState, m.State[31][40]);
    assertEquals(MagnetGUI.IronState, m.State[32][40]);
    drag("Erase Wire", 31, 40);
    // Erasing wire at (31,40) clears the whole dab, including (30,40).
    assertEquals(MagnetGUI.NormalState, m.State[30][40]);
    assertEquals(MagnetGUI.IronState, m.State[32][40]);
    drag("Erase Iron", 70, 41);
    assertEquals(MagnetGUI.DownWireState, m.State[70][40]);
    drag("Erase Iron", 32, 40);
    assertEquals(MagnetGUI.NormalState, m.State[32][40]);
  }

  @Test
  public void measureWritesFieldOfClickedCellOnlyInMeasureMode() throws Exception {
    m.setArrays(50, 50, MagnetGUI.UpWireMode);
    solve(m.By, 60, 50);
    // The legend is blanked so an unchanged title shows the click was ignored.
    m.Legend.write(" ");
    press("Wire Up");
    mouse(MouseEvent.MOUSE_CLICKED, 55, 52);
    assertEquals(" ", m.Legend.mytitle);
    press("Measure");
    mouse(MouseEvent.MOUSE_CLICKED, 55, 52);
    assertEquals(" B = ( " + m.Bx[55][52] + " , " + m.By[55][52] + " )   gauss ",
                 m.Legend.mytitle);
  }

  @Test
  public void slidersWorkAfterStop() throws Exception {
    m.setArrays(50, 50, MagnetGUI.UpWireMode);
    solve(m.By, 60, 50);
    slide(m.PSBB, 40);                   // 40 steps of 0.245 gauss
    assertEquals(9.8, m.Bscale, 1e-9);
    assertEquals(9.8, m.D.Bscale, 1e-9);
    assertEquals("   9.8 gauss", m.SBBLabel.getText());
    slide(m.PSBmu, 20);                  // 20 steps of 0.495
    assertEquals(9.9, m.mu, 1e-9);
    assertEquals("9.9 ", m.SBmuLabel.getText());
  }

  @Test
  public void currentsCountsUpAndDownDabs(){
    drag("Wire Up", 30, 30);
    drag("Wire Down", 60, 60);
    press("Currents");
    // Each 3x3 dab reports 900 A, that is 100 A for each of its 9 cells.
    assertEquals(" Total current : 900.0 A up; 900.0 A down", m.Legend.mytitle);
  }

  @Test
  public void toggleShowsHInIronAndBackToB() throws Exception {
    double b = solveRing();
    press("Toggle B/H");
    // In iron H is shown as B/mu, with mu = 50: 4060/50 gives about 81.
    assertEquals(b/50, m.By[70][50], 1e-9*b);
    assertEquals(81, m.By[70][50], 2);
    press("Measure");
    mouse(MouseEvent.MOUSE_CLICKED, 70, 50);
    assertTrue(m.Legend.mytitle.startsWith(" H = ( "));
    press("Toggle B/H");
    assertEquals(b, m.By[70][50], 1e-9*b);
  }

  @Test
  public void resetFieldsKeepsStateResetAllClearsIt() throws Exception {
    m.setArrays(50, 50, MagnetGUI.UpWireMode);
    m.setArrays(60, 60, MagnetGUI.IronMode);
    solve(m.By, 60, 50);
    press("Reset Fields");
    // Reset Fields zeroes A, Bx and By but leaves State alone.
    assertEquals(0, m.A[50][50], 0);
    assertEquals(0, m.By[60][50], 0);
    assertEquals(0, m.Bx[50][60], 0);
    assertEquals(MagnetGUI.UpWireState, m.State[50][50]);
    assertEquals(MagnetGUI.IronState, m.State[60][60]);
    press("Reset All");
    assertEquals(MagnetGUI.NormalState, m.State[50][50]);
    assertEquals(MagnetGUI.NormalState, m.State[60][60]);
  }

}
