/*
 * A magnetostatics applet base that keeps a grid of vector potential A and a parallel grid of cell
 * states (empty, iron, up wire, down wire). It turns A into field components for a VectorDisplay
 * and maps button and scrollbar codes to edits or commands: grid edits go through setArrays,
 * commands through doAction. refreshPicture recomputes Bx and By before redrawing, so it has to
 * follow any change to A or displayB; startThread and stopThread come from PhysicsApplet.
 */
import java.awt.Color;
import java.awt.GridLayout;

public abstract class MagnetGUI extends PhysicsApplet {

static final int AllResetCode=2;
static final int BHCode=8;
static final int BScrollBarCode=6,FieldResetCode=1,MeasureBCode=3;
static final int CurrentsCode=9,StartCode=4,StopCode=5;
static final int DownWireMode=2,EraseIronMode=5,EraseWireMode=4,IronMode=3;
static final int MeasureMode=6,NormalMode=0,UpWireMode=1;
static final int DownWireState=2,IronState=3;
static final int NormalState=0;
static final int UpWireState=1,muScrollBarCode=7;

double Bscale=5.;
/**
 * Current per wire cell in amperes, multiplied by the wire-cell counts in the Currents report.
 */
double Icell=100.;
/**
 * Grid spacing that divides each difference of A in fillB.
 */
double a=.001;
double mu=50.;

/**
 * 1 shows B, -1 shows H; BHCode flips the sign.
 */
int displayB;

PhysicsScrollbar PSBB,PSBmu;
 
BoldLabel SBBLabel,SBmuLabel;
double  A[][],Bx[][],By[][];

int State[][];

TitleCanvas Legend;

VectorDisplay D;
 
 
MagnetGUI(){
   super("Magnet Applet",100,100,4);
   // Arrays span indices 0..Nx and 0..Ny inclusive, but fillB writes only the interior, so
   // boundary entries of Bx and By stay zero.
   A = new double[Nx+1][Ny+1];
   Bx = new double[Nx+1][Ny+1];
   By = new double[Nx+1][Ny+1];
   displayB=1;
   State = new int[Nx+1][Ny+1];
   for(int i=0;i<=Nx;i++)for(int j=0;j<=Ny;j++){
     A[i][j]=0.;
     State[i][j]=NormalState;
   }
   }
 
// Field from the vector potential A; in H mode iron cells are divided by mu
void fillB(){
  double mult;
  if(displayB==1){
    // Backward differences give Bx as dA/dy and By as -dA/dx; for example A[i][j]=0.002,
    // A[i][j-1]=0.001 and a=0.001 give Bx=1.
    for(int i=1;i<Nx;i++)for(int j=1;j<Ny;j++){
      Bx[i][j]=(A[i][j]-A[i][j-1])/a;
      By[i][j]=-(A[i][j]-A[i-1][j])/a;
      }
    }else{
      for(int i=1;i<Nx;i++)for(int j=1;j<Ny;j++){
        mult=1.;
        // With mu=50 an iron cell shows a value 50 times smaller than in B mode.
        if(State[i][j]==IronState)mult=mu;
        Bx[i][j]=(A[i][j]-A[i][j-1])/(mult*a);
        By[i][j]=-(A[i][j]-A[i-1][j])/(mult*a);
        }
      }
  }

void resetArrays(){
  for(int i=0;i<=Nx;i++)for(int j=0;j<=Ny;j++){
    A[i][j]=0.;
    }
  // Clears only the potential; wires and iron stay in place.
  refreshPicture();
  }

void resetAll(){
  for(int i=0;i<=Nx;i++)for(int j=0;j<=Ny;j++){
    A[i][j]=0.;
    // Unlike resetArrays, this also clears every wire and iron cell.
    State[i][j]=NormalState;
    }
  refreshPicture();
  }

void buildPicture(){
  D=new VectorDisplay(this,Bx,By,State,Bscale,Color.black,Color.magenta);
  Picture.add(D,"Center");
   Legend=new TitleCanvas(this," ",16);
   Picture.add(Legend,"South");  
  }

void refreshPicture(){
  fillB();
  D.refresh();
  }

void buildControls(){
     Controls.setLayout(new GridLayout(0,6,10,10));
     
      ModeButton MB1=new ModeButton(this,"Wire Up",UpWireMode);
       Controls.add(MB1);
      ModeButton MB2=new ModeButton(this,"Wire Down",DownWireMode);
       Controls.add(MB2);
      ModeButton MB3=new ModeButton(this,"Erase Wire",EraseWireMode);
       Controls.add(MB3);
        CommandButton CB12=new CommandButton(this,"Currents",CurrentsCode);
         Controls.add(CB12);
      ModeButton MB4=new ModeButton(this,"Iron",IronMode);
       Controls.add(MB4);
      ModeButton MB5=new ModeButton(this,"Erase Iron",EraseIronMode);
       Controls.add(MB5);
        CommandButton CB3=new CommandButton(this,"Solve",StartCode);
 	 Controls.add(CB3); 
        CommandButton CB4=new CommandButton(this,"Stop",StopCode);
          Controls.add(CB4);
      ModeButton MB6=new ModeButton(this,"Measure",MeasureMode);
        Controls.add(MB6);
        CommandButton CB10=new CommandButton(this,"Toggle B/H",BHCode);
         Controls.add(CB10);
        CommandButton CB5=new CommandButton(this,"Reset Fields",FieldResetCode);
           Controls.add(CB5); 
        CommandButton CB6=new CommandButton(this,"Reset All",AllResetCode);
           Controls.add(CB6);  
        BoldLabel BLm=new BoldLabel(this," Mu ");
          Controls.add(BLm);
        PSBmu=new PhysicsScrollbar(this,mu,1,100,muScrollBarCode);
           Controls.add(PSBmu);
        SBmuLabel=new BoldLabel(this,"   "+mu);
           Controls.add(SBmuLabel);
        BoldLabel BLA=new BoldLabel(this,"  Scale of B/H ");
         Controls.add(BLA);
        PSBB=new PhysicsScrollbar(this,Bscale,1,50,BScrollBarCode);
           Controls.add(PSBB);
        SBBLabel=new BoldLabel(this,"   "+Bscale+" gauss");
          Controls.add(SBBLabel);
     }
    
/**
 * The colour depends only on the cell state; the B argument does not change it.
 */
Color findColor(double B,int State){
  if(State==NormalState)return Color.white;
  if(State==IronState)return Color.yellow;
  if(State==UpWireState)return Color.green;
  if(State==DownWireState)return Color.red;
  return Color.black;
  
  }
  
void writeVectorValue(double x,double y,int mode){
  if (mode==MeasureMode){
      if(displayB==1){
        // Writes only in MeasureMode; the H reading is labelled in gauss as well.
        Legend.write(" B = ( "+x+" , "+y+" )   gauss ");
        }else
        Legend.write(" H = ( "+x+" , "+y+" )   gauss ");
    }
  }
  
void writeFieldValue(double B,int mode){
  }
     

void setArrays(int i,int j,int mode){
   switch(mode){
     case UpWireMode:
       // Wire modes overwrite any state, including iron, while Iron is placed only on empty cells.
       State[i][j]=UpWireState;
       break;
     case DownWireMode:
        State[i][j]=DownWireState;
        break;
     case IronMode:
        if(State[i][j]==NormalState)State[i][j]=IronState;
        break;
     case EraseWireMode:
        // Each erase mode clears only its own kind of cell, so Erase Wire leaves iron alone and
        // Erase Iron leaves wires alone.
        if((State[i][j]==UpWireState)||(State[i][j]==DownWireState))State[i][j]=NormalState;
        break;
     case EraseIronMode:
        if(State[i][j]==IronState)State[i][j]=NormalState;
        break;
     }
  }
  
void doAction(int actionCode){
  switch(actionCode){
    case FieldResetCode:
       resetArrays();
       break;
    case AllResetCode:
       resetAll();
       break;
    case StartCode:
       startThread();
       break;
    case StopCode:
       stopThread();
       break;
    case BScrollBarCode:
       Bscale=PSBB.getReading();
       SBBLabel.setText("   "+Bscale+" gauss");
       D.resetscale(Bscale);
       break;
    case muScrollBarCode:
       // The new mu is not applied to the display until the next refreshPicture, such as a B/H
       // toggle.
       mu=PSBmu.getReading();
       SBmuLabel.setText(""+mu+" ");
       break;
    case BHCode:
      // Starting from 1, repeated toggles alternate between 1 and -1.
      displayB*=-1;
      refreshPicture();
      break;
    case CurrentsCode:
      int nup=0;int nd=0;
      // Only interior cells are counted; for example, 3 up cells and 2 down cells report 300 A up
      // and 200 A down.
      for(int ii=1;ii<Nx;ii++)for(int jj=1;jj<Ny;jj++){
        if(State[ii][jj]==UpWireState)nup++;
	if(State[ii][jj]==DownWireState)nd++;
	}
      double Iup,Idown;
      Iup=Icell*nup;
      Idown=Icell*nd;
      Legend.write(" Total current : "+Iup+" A up; "+Idown+" A down");
      break;
    } 
  }
 
 

}
