// *************************************************************************
//   The magnet applet: relaxes the vector potential A of the drawn wires
//   and iron, until Stop.
// *************************************************************************

public class Magnet extends MagnetGUI {

/**
 * Each sweep rebuilds the weights from the current State and mu.
 */
void solve(){
  double mu0=4.*Math.PI*1.e-3;        // gauss m / A
  double omega=1.9;                   // Over-relaxation factor
  double g[][]=new double[Nx+1][Ny+1]; // 1/mu at each point
  // A wire cell's current I gives the source mu0*I; a*a cancels against the
  // current density I/(a*a).
  for(int n=0;!timetostop;n++){
    // State and mu are read afresh each sweep, so drawing and the Mu slider
    // act on a running solve.
    for(int i=0;i<=Nx;i++)for(int j=0;j<=Ny;j++){
      g[i][j]=1.;
      if(State[i][j]==IronState)g[i][j]=1./mu;
      }
    // Edge rows and columns are never updated, so A there keeps its value.
    for(int i=1;i<Nx;i++)for(int j=1;j<Ny;j++){
      // Each face weight averages 1/mu of the two cells it joins. Air beside iron at mu=50 gives
      // (1+0.02)/2=0.51.
      double wl=(g[i][j]+g[i-1][j])/2.,wr=(g[i][j]+g[i+1][j])/2.;
      double wd=(g[i][j]+g[i][j-1])/2.,wu=(g[i][j]+g[i][j+1])/2.;
      double I=0.;
      if(State[i][j]==UpWireState)I=Icell;
      if(State[i][j]==DownWireState)I=-Icell;
      double Anew=(wl*A[i-1][j]+wr*A[i+1][j]+wd*A[i][j-1]+wu*A[i][j+1]+mu0*I)
                  /(wl+wr+wd+wu);
      // Over-relaxation converges only for omega between 0 and 2.
      A[i][j]+=omega*(Anew-A[i][j]);
      }
    if(n%10==0)refreshPicture();
    }
  }

}
