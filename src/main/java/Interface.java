/*
 * Builds a Swing drawing program with a tool menu above a layered canvas, and a colouring game
 * that grades a picture painted over a sketch. Mouse events on the canvas component image are
 * routed by the selected mode string and the tool's shape name to handlers. Each handler appends
 * one entry to each of six parallel lists (shape, thickness, two colours, fill flag, text field),
 * hands the lists to image and repaints. Flood fill, the colour picker, saving and grading read
 * the canvas back from the screen with Robot captures of the area below the menu. The game
 * button's label doubles as the game state: "게임시작" means free drawing, and "채점하기" means a sketch
 * is shown and the next press grades it.
 */
import java.awt.AWTException;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/**
 * Extends JComponent, but the constructor builds its own JFrame; that frame, not this component,
 * holds the menu and the layered canvas.
 */
public class Interface extends JComponent{
	
	/**
	 * Current tool state: shape name, fill flag, thickness, the two colour slots and which slot is
	 * active. Every handler reads it when it records a drawing step.
	 */
	private PaintTool painttool = new PaintTool();
	/**
	 * Holds the running game's two sketch images (slot 0 the reference picture, slot 1 the image
	 * shown under the canvas), the user name, and the data table that ShowScoreWin reads after
	 * CalculateScore and CalculateRank.
	 */
	private PaintGame paintgame = new PaintGame();
	/**
	 * Canvas component that receives all drawing mouse input and is given the stroke lists below.
	 * It sits on layer 1 of jlp, between the sketch labels and the block panels.
	 */
	private Image image = new Image();
	
	/**
	 * Six parallel lists with one entry per drawing step: its Shape, Thickness, colour 1, colour
	 * 2, fill flag and a JTextField that is empty for non-text steps. Every append site adds to
	 * all six, so index i of each list describes the same step. The same list objects are passed
	 * to image after each append, and they are always replaced or cleared together.
	 */
	private ArrayList<Shape> list = new ArrayList<>();
	private ArrayList<Thickness> tlist = new ArrayList<>();
	private ArrayList<Color> clist1 = new ArrayList<>();
	private ArrayList<Color> clist2 = new ArrayList<>();
	private ArrayList<Boolean> flist = new ArrayList<>();
	private ArrayList<JTextField> slist = new ArrayList<>();
	/**
	 * Queue of pixels that Fill_Color still has to expand. New points go to the end and the head
	 * is removed each round, so the queue is empty again when a fill finishes.
	 */
	private ArrayList<Vertex> vlist = new ArrayList<>();
	
	private JFrame frame;
	
	private JButton savebtn;
	private JButton loadbtn;
	private JButton pencilbtn;
	private JButton erasebtn;
	private JButton fillcolorbtn;
	private JButton textbtn;
	private JButton spuitbtn ;
	private JButton linebtn;
	private JButton circlebtn;
	private JButton rectbtn;
	private JCheckBox isfilledbox;
	private JComboBox<ImageIcon> thicknessbox;
	private JButton gamebtn;
	private JButton color1btn;
	private JButton color2btn;
	private ImageIcon color1img;
	private ImageIcon color1_click_img;
	private ImageIcon color2img;
	private ImageIcon color2_click_img;
	
	private JPanel menu;
	private JPanel saveloadmenu;
	private JPanel paintmenu;
	private JPanel colorstatemenu;
	private JPanel colormenu;
	private JPanel gamemenu;
	
	private JLayeredPane jlp;
	private JPanel block_panel;
	private JPanel block_panel2;
	private JLabel S_label;
	private JLabel S_label2;
	/**
	 * Name picked in ShowSketchWin. It builds the sketch file paths and is passed to the score and
	 * rank calculation.
	 */
	private String sketch_fname;



	/**
	 * Previous point: the press position for line, rectangle and circle, and the last drag
	 * position for pencil and eraser strokes.
	 */
	private int lx;
	private int ly;
	/**
	 * Current point, updated on press, drag and release. Pencil and eraser drags copy it into
	 * lx/ly before overwriting it.
	 */
	private int x;
	private int y;

	
	/**
	 * Width and height of the sketch shown during a game, zero until ShowSketch runs. They limit
	 * where fill works in a game, place the block panels and size the graded capture.
	 */
	private int range_x;
	private int range_y;

	/**
	 * Side length in pixels of the square tool and palette buttons.
	 */
	private int toolsize = 30;
	
	/**
	 * Last image read by Load, which becomes the canvas image.
	 */
	private BufferedImage bufimage;
	private BufferedImage bimg;
	
	/**
	 * Press mode for fill, text or colour picker. When it is set, it takes priority over the shape
	 * name in mousePressed. The pencil, eraser, line, circle and rectangle buttons reset it to
	 * null.
	 */
	private String selected;

	/**
	 * Builds every control, wires its listener and lays out the frame. The window is shown only at
	 * the end, after all components are added.
	 */
	Interface(){
		frame = new JFrame();
		frame.setSize(1100, 600);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.getContentPane().setBackground(Color.white);
		frame.setTitle("어린이 학습용 그림판");
		
		// Colour slot 1 starts active, which matches color1btn starting with its highlighted icon.
		painttool.setColorState(1);
		
		image.addMouseListener(new MouseListener() {

			@Override
			public void mouseClicked(MouseEvent event) {
				
			}

			@Override
			public void mouseEntered(MouseEvent arg0) {
				
			}

			@Override
			public void mouseExited(MouseEvent arg0) {
				
			}

			// The checks run in order, so a fill, text or picker mode wins over any shape name
			// that is still set. The picker is ignored while a game runs. The press then falls
			// through to the shape checks, where SelectUseSpuit has set the name to null, so
			// nothing happens.
			@Override
			public void mousePressed(MouseEvent event) {
				if(selected == "색채우기") {
					Fill_Color(event);
					DrawOnPanel();
				}
				else if(selected == "텍스트") {
					WriteText(event);
					DrawOnPanel();
				}
				else if(selected == "스포이드" && gamebtn.getText()=="게임시작") {
					UseSpuit(event);
				}
				else if(painttool.getShape().getShapename() == "지우개") {
					EraserClicked(event);
					DrawOnPanel();
				}
				else if(painttool.getShape().getShapename() == "연필") {
					DrawWithPencilClicked(event);
					DrawOnPanel();
				}

				else if(painttool.getShape().getShapename() == "직선" || painttool.getShape().getShapename() == "사각형" || painttool.getShape().getShapename() == "원") {
					DrawShapeClicked(event);
				}
			}

			// Runs on every release, but DrawShapeReleased only acts when the shape name is line,
			// rectangle or circle. For other modes the release only triggers a repaint.
			@Override
			public void mouseReleased(MouseEvent event) {			
				DrawShapeReleased(event);
				DrawOnPanel();
			}		
		});
		
		image.addMouseMotionListener(new MouseMotionListener() {

			// Only pencil and eraser respond to drags; shapes get no preview while the mouse is
			// dragged.
			@Override
			public void mouseDragged(MouseEvent event) {
				
				if(painttool.getShape().getShapename() == "연필") {
					DrawWithPencilDragged(event);
					DrawOnPanel();
				}
				else if(painttool.getShape().getShapename() == "지우개") {
					EraserDragged(event);
					DrawOnPanel();
				}
			}

			@Override
			public void mouseMoved(MouseEvent event) {
				
				
			}	
		});
		
		ImageIcon saveimg = new ImageIcon("./ButtonImage/save_btn.png");
		savebtn = new JButton();
		savebtn.setSize(25, 25);
		// The icon is scaled to the size set just above, so setSize must come before the scaling.
		saveimg = new ImageIcon(saveimg.getImage().getScaledInstance(savebtn.getWidth(), savebtn.getHeight(), 0));
		savebtn.setIcon(saveimg);
		savebtn.setText("Save");
		savebtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				Save();
			}
		});
		
		ImageIcon loadimg = new ImageIcon("./ButtonImage/load_btn.png");
		loadbtn = new JButton();
		loadbtn.setSize(25, 25);
		loadimg = new ImageIcon(loadimg.getImage().getScaledInstance(loadbtn.getWidth(), loadbtn.getHeight(), 0));
		loadbtn.setIcon(loadimg);
		loadbtn.setText("Load");
		loadbtn.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent event) {
				// Loading is refused while a game is running.
				if(gamebtn.getText()=="게임시작")
				Load();
				
			}
			
		});
		
		ImageIcon pencilimg = new ImageIcon("./ButtonImage/pencil_btn.png");
		pencilbtn = new JButton();
		pencilbtn.setPreferredSize(new Dimension(toolsize,toolsize));
		pencilbtn.setSize(toolsize, toolsize);
		pencilimg = new ImageIcon(pencilimg.getImage().getScaledInstance(pencilbtn.getWidth(), pencilbtn.getHeight(), 0));
		pencilbtn.setIcon(pencilimg);
		pencilbtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Pencil and shape buttons clear selected so that the shape name decides what a
				// press does.
				SelectShape("연필");
				selected=null;
				SelectDrawWithPencil();
				
			}
		});
		
		
		ImageIcon eraseimg = new ImageIcon("./ButtonImage/erase_btn.png");
		erasebtn = new JButton();
		erasebtn.setPreferredSize(new Dimension(toolsize,toolsize));
		erasebtn.setSize(toolsize, toolsize);
		eraseimg = new ImageIcon(eraseimg.getImage().getScaledInstance(erasebtn.getWidth(), erasebtn.getHeight(), 0));
		erasebtn.setIcon(eraseimg);
		erasebtn.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent event) {
				SelectShape("지우개");
				selected=null;
				SelectEraser();	
			}		
		});
		
		ImageIcon fillcolorimg = new ImageIcon("./ButtonImage/fill_color_btn.png");
		fillcolorbtn = new JButton();
		fillcolorbtn.setPreferredSize(new Dimension(toolsize,toolsize));
		fillcolorbtn.setSize(toolsize, toolsize);
		fillcolorimg = new ImageIcon(fillcolorimg.getImage().getScaledInstance(fillcolorbtn.getWidth(), fillcolorbtn.getHeight(), 0));
		fillcolorbtn.setIcon(fillcolorimg);
		fillcolorbtn.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent event) {		
				// Fill, text and picker clear the shape name, so neither the shape checks on press
				// nor the release handler act while these modes are on.
				SelectShape(null);
				Select_Fill_Color();
			}
			
		});
		
		ImageIcon textimg = new ImageIcon("./ButtonImage/text_btn.png");
		textbtn = new JButton();
		textbtn.setPreferredSize(new Dimension(toolsize,toolsize));
		textbtn.setSize(toolsize, toolsize);
		textimg = new ImageIcon(textimg.getImage().getScaledInstance(textbtn.getWidth(), textbtn.getHeight(), 0));
		textbtn.setIcon(textimg);
		textbtn.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent event) {
				SelectShape(null);
				SelectWriteText();				
			}	
		});	
		
		ImageIcon spuitimg = new ImageIcon("./ButtonImage/spuit_btn.png");
		spuitbtn = new JButton();
		spuitbtn.setPreferredSize(new Dimension(toolsize,toolsize));
		spuitbtn.setSize(toolsize,toolsize);
		spuitimg = new ImageIcon(spuitimg.getImage().getScaledInstance(spuitbtn.getWidth(), spuitbtn.getHeight(), 0));
		spuitbtn.setIcon(spuitimg);
		spuitbtn.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent event) {
				SelectUseSpuit();
			}	
		});
		
		ImageIcon lineimg = new ImageIcon("./ButtonImage/line_btn.png");
		linebtn = new JButton();
		linebtn.setPreferredSize(new Dimension(toolsize,toolsize));
		linebtn.setSize(toolsize, toolsize);
		lineimg = new ImageIcon(lineimg.getImage().getScaledInstance(linebtn.getWidth(), linebtn.getHeight(), 0));
		linebtn.setIcon(lineimg);
		linebtn.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent event) {
				
				SelectShape("직선");	
				selected=null;
				
			}
			
		});
		
		ImageIcon circleimg = new ImageIcon("./ButtonImage/circle_btn.png");
		circlebtn = new JButton();
		circlebtn.setPreferredSize(new Dimension(toolsize,toolsize));
		circlebtn.setSize(toolsize, toolsize);
		circleimg = new ImageIcon(circleimg.getImage().getScaledInstance(circlebtn.getWidth(), circlebtn.getHeight(), 0));
		circlebtn.setIcon(circleimg);
		circlebtn.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent event) {
				SelectShape("원");
				selected=null;
				
			}
			
		});
		
		ImageIcon rectimg = new ImageIcon("./ButtonImage/rect_btn.png");
		rectbtn = new JButton();
		rectbtn.setPreferredSize(new Dimension(toolsize,toolsize));
		rectbtn.setSize(toolsize, toolsize);
		rectimg = new ImageIcon(rectimg.getImage().getScaledInstance(rectbtn.getWidth(), rectbtn.getHeight(), 0));
		rectbtn.setIcon(rectimg);
		rectbtn.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent event) {
				SelectShape("사각형");
				selected=null;
				
			}
			
		});
		
		// The box starts unchecked and the tool's fill flag is set to match, so shapes are
		// outlines until the box is ticked.
		isfilledbox = new JCheckBox();
		isfilledbox.setSelected(false);
		SelectFillColor(false);
		isfilledbox.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {

				if(isfilledbox.isSelected()) {
					SelectFillColor(true);
				}
				else {
					SelectFillColor(false);
				}
				
			}
			
		});
		
		// This button's label is the game state that the canvas, load, fill and resize handlers
		// read. It becomes "채점하기" when a sketch is confirmed and returns to "게임시작" when the score
		// window is confirmed or closed.
		gamebtn = new JButton("게임시작");
		gamebtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if(gamebtn.getText()=="게임시작") {			
					GameStart();
				}
				else if(gamebtn.getText()=="채점하기") {
					RequestResult();
				}
			}	
		});
		
		thicknessbox = new JComboBox<ImageIcon>();
		thicknessbox.setBackground(Color.white);
		thicknessbox.insertItemAt(new ImageIcon("./ButtonImage/thickness1_btn.png"),0);
		thicknessbox.insertItemAt(new ImageIcon("./ButtonImage/thickness2_btn.png"),1);
		thicknessbox.insertItemAt(new ImageIcon("./ButtonImage/thickness3_btn.png"),2);
		thicknessbox.insertItemAt(new ImageIcon("./ButtonImage/thickness4_btn.png"),3);

		// The initial selection is made before the listener is attached, so it does not call
		// SelectThickness.
		thicknessbox.setSelectedIndex(1);
		thicknessbox.setFocusable(false);
		thicknessbox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) { 
					// Index 0 to 3 becomes 1 to 4, and SelectThickness doubles it. For example,
					// the second icon (index 1) gives thickness 4.
					int position = thicknessbox.getSelectedIndex()+1;		
					SelectThickness(position);
				}	
		});
		
		// Both slot buttons share one group. The icon swap in their listeners is what marks the
		// active slot.
		ButtonGroup colorbtngroup = new ButtonGroup();	
		
		color1btn = new JButton();
		color2btn = new JButton();
		
		color1img = new ImageIcon("./ButtonImage/color1_btn.png");
		color1_click_img = new ImageIcon("./ButtonImage/color1_cho_btn.png");
		
		color2img = new ImageIcon("./ButtonImage/color2_btn.png");
		color2_click_img = new ImageIcon("./ButtonImage/color2_cho_btn.png");
		
		color1btn.setIcon(color1_click_img);
		color1btn.setBorder(null);
		// A slot button's background shows that slot's colour; SelectColor and UseSpuit keep the
		// two in step.
		color1btn.setBackground(painttool.getColor1());
		// doClick runs before the listener below is added, so it does not call SelectColorState.
		color1btn.doClick();
		color1btn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {			
					SelectColorState(1);	
					color1btn.setIcon(color1_click_img);
					color2btn.setIcon(color2img);
			}
		});
		
		color2btn.setIcon(color2img);
		color2btn.setBorder(null);
		color2btn.setBackground(painttool.getColor2());
		color2btn.doClick();
		color2btn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
					SelectColorState(2);
					color1btn.setIcon(color1img);
					color2btn.setIcon(color2_click_img);			
			}
		});
		
		colorbtngroup.add(color1btn);		
		colorbtngroup.add(color2btn);
		
		JButton blackbtn = new JButton();
		blackbtn.setPreferredSize(new Dimension(toolsize,toolsize));
		blackbtn.setBackground(Color.black);
		blackbtn.addActionListener(new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent e) {
				// Each palette button writes its colour into whichever slot is active, through
				// SelectColor.
				SelectColor(Color.black);
				
			}
			
		});
		
		JButton graybtn = new JButton();
		graybtn.setPreferredSize(new Dimension(toolsize,toolsize));
		graybtn.setBackground(Color.gray);
		graybtn.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				SelectColor(Color.gray);
				
			}
			
		});
		
		JButton redbtn = new JButton();
		redbtn.setPreferredSize(new Dimension(toolsize,toolsize));
		redbtn.setBackground(Color.red);
		redbtn.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				SelectColor(Color.red);
				
			}
			
		});
		
		JButton yellowbtn = new JButton();
		yellowbtn.setPreferredSize(new Dimension(toolsize,toolsize));
		yellowbtn.setBackground(Color.yellow);
		yellowbtn.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				SelectColor(Color.yellow);
				
			}
			
		});
		
		JButton greenbtn = new JButton();
		greenbtn.setPreferredSize(new Dimension(toolsize,toolsize));
		greenbtn.setBackground(Color.green);
		greenbtn.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				SelectColor(Color.green);
			}
			
		});
		
		JButton bluebtn = new JButton();
		bluebtn.setPreferredSize(new Dimension(toolsize,toolsize));
		bluebtn.setBackground(Color.blue);
		bluebtn.addActionListener(new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent e) {
				SelectColor(Color.blue);			
			}	
		});
		
		JButton orangebtn = new JButton();
		orangebtn.setPreferredSize(new Dimension(toolsize,toolsize));
		orangebtn.setBackground(Color.orange);
		orangebtn.addActionListener(new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent e) {
				SelectColor(Color.orange);		
			}	
		});
		
		JButton whitebtn = new JButton();
		whitebtn.setPreferredSize(new Dimension(toolsize,toolsize));
		whitebtn.setBackground(Color.white);
		whitebtn.addActionListener(new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent e) {
				SelectColor(Color.white);		
			}	
		});
		
		JButton pinkbtn = new JButton();
		pinkbtn.setPreferredSize(new Dimension(toolsize,toolsize));
		pinkbtn.setBackground(Color.pink);
		pinkbtn.addActionListener(new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent e) {
				SelectColor(Color.pink);		
			}	
		});
		
		JButton brownbtn = new JButton();
		brownbtn.setPreferredSize(new Dimension(toolsize,toolsize));
		brownbtn.setBackground(new Color(171,95,1));
		brownbtn.addActionListener(new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent e) {
				SelectColor(new Color(171,95,1));		
			}	
		});
		
		ImageIcon etcimg = new ImageIcon("./ButtonImage/etccolor_btn.png");
		JButton etcbtn = new JButton("색편집");
		etcbtn.setPreferredSize(new Dimension(toolsize*2,toolsize*2));
		etcbtn.setIcon(etcimg);
		etcbtn.setHorizontalTextPosition(SwingConstants.CENTER);
		etcbtn.setVerticalTextPosition(SwingConstants.BOTTOM);
		etcbtn.setBorder(BorderFactory.createRaisedBevelBorder());
		etcbtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Color cc;
		
				// The chooser opens on the active slot's current colour. Cancelling returns null
				// and leaves both slots unchanged.
				if(painttool.getColorState()==1)
					cc = JColorChooser.showDialog(null, "Color select", painttool.getColor1());
				else
					cc = JColorChooser.showDialog(null, "Color select", painttool.getColor2());
				
				if(cc!=null)
					SelectColor(cc);
			}
		});
		
		
		menu = new JPanel();
		menu.setBorder(BorderFactory.createRaisedBevelBorder());
		
		saveloadmenu = new JPanel();
		saveloadmenu.setLayout(new GridLayout(2, 1));
		
		saveloadmenu.add("Center",savebtn);
		saveloadmenu.add("Center",loadbtn);
			
		paintmenu = new JPanel();
		
		JLabel fill = new JLabel("채우기");
		
        GridBagConstraints gbc_pencilbtn;
		GridBagConstraints gbc_erasebtn;
		GridBagConstraints gbc_fillcolorbtn;
		GridBagConstraints gbc_textbtn;
		GridBagConstraints gbc_spuitbtn;
		
		GridBagConstraints gbc_linebtn;
		GridBagConstraints gbc_circlebtn;
		GridBagConstraints gbc_rectbtn;
		GridBagConstraints gbc_fill;
		GridBagConstraints gbc_isfilledbox;
		
		// Two rows of tool buttons: drawing tools on row 0, and the shape tools plus the fill
		// label and checkbox on row 1.
		GridBagLayout paintgrid = new GridBagLayout();
		paintgrid.columnWidths = new int[5];
		paintgrid.rowHeights= new int[3];
		paintgrid.columnWeights = new double[]{ 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE };
		paintgrid.rowWeights = new double[]{ 0.0, 0.0, Double.MIN_VALUE };
		paintmenu.setLayout(paintgrid);
		
		gbc_pencilbtn = new GridBagConstraints();
		gbc_pencilbtn.insets = new Insets(0, 0, 0, 0);
		gbc_pencilbtn.gridx = 0;
		gbc_pencilbtn.gridy = 0;
		paintmenu.add(pencilbtn,gbc_pencilbtn);
	
		gbc_erasebtn = new GridBagConstraints();
		gbc_erasebtn.insets = new Insets(0, 0, 0, 0);
		gbc_erasebtn.gridx = 1;
		gbc_erasebtn.gridy = 0;
		paintmenu.add(erasebtn,gbc_erasebtn);
		
		gbc_fillcolorbtn = new GridBagConstraints();
		gbc_fillcolorbtn.insets=new Insets(0,0,0,0);
		gbc_fillcolorbtn.gridx=2;
		gbc_fillcolorbtn.gridy=0;
		paintmenu.add(fillcolorbtn,gbc_fillcolorbtn);
		
		gbc_textbtn = new GridBagConstraints();
		gbc_textbtn.insets=new Insets(0,0,0,0);
		gbc_textbtn.gridx=3;
		gbc_textbtn.gridy=0;
		paintmenu.add(textbtn,gbc_textbtn);
		
		gbc_spuitbtn = new GridBagConstraints();
		gbc_spuitbtn.insets=new Insets(0,0,0,0);
		gbc_spuitbtn.gridx=4;
		gbc_spuitbtn.gridy=0;
		paintmenu.add(spuitbtn,gbc_spuitbtn);
		
		gbc_linebtn = new GridBagConstraints();
		gbc_linebtn.insets=new Insets(0,0,0,0);
		gbc_linebtn.gridx=0;
		gbc_linebtn.gridy=1;
		paintmenu.add(linebtn,gbc_linebtn);
		
		gbc_circlebtn = new GridBagConstraints();
		gbc_circlebtn.insets=new Insets(0,0,0,0);
		gbc_circlebtn.gridx=1;
		gbc_circlebtn.gridy=1;
		paintmenu.add(circlebtn,gbc_circlebtn);
		
		gbc_rectbtn = new GridBagConstraints();
		gbc_rectbtn.insets=new Insets(0,0,0,0);
		gbc_rectbtn.gridx=2;
		gbc_rectbtn.gridy=1;
		paintmenu.add(rectbtn,gbc_rectbtn);
		
		gbc_fill = new GridBagConstraints();
		gbc_fill.insets=new Insets(0,0,0,0);
		gbc_fill.gridx=3;
		gbc_fill.gridy=1;
		gbc_fill.gridwidth=2;
		paintmenu.add(fill,gbc_fill);

		gbc_isfilledbox = new GridBagConstraints();
		gbc_isfilledbox.insets=new Insets(0,0,0,0);
		gbc_isfilledbox.gridx=5;
		gbc_isfilledbox.gridy=1;
		paintmenu.add(isfilledbox,gbc_isfilledbox);
		
		JPanel sizemenu = new JPanel();
		JLabel sizelb = new JLabel("도구 굵기");
		sizemenu.setLayout(new GridLayout(2, 1));

		sizemenu.add("Center",sizelb);
		sizemenu.add("Center",thicknessbox);	
		
		gamemenu = new JPanel();
		gamemenu.add("Center",gamebtn);
		
		colorstatemenu = new JPanel();
		colorstatemenu.setLayout(new GridLayout(1,2));
		colorstatemenu.add("Center",color1btn);
		colorstatemenu.add("Center",color2btn);

		colormenu = new JPanel();
	
		
		GridBagConstraints gbc_blackbtn;
		GridBagConstraints gbc_graybtn;
		GridBagConstraints gbc_redbtn;
		GridBagConstraints gbc_yellowbtn;
		GridBagConstraints gbc_greenbtn;
		GridBagConstraints gbc_bluebtn;
		GridBagConstraints gbc_orangebtn;
		GridBagConstraints gbc_whitebtn;
		GridBagConstraints gbc_pinkbtn;
		GridBagConstraints gbc_brownbtn;
		GridBagConstraints gbc_etcbtn;
		
		// Palette of two rows of five colours, with the colour editor button spanning both rows in
		// column 5.
		GridBagLayout colorgrid = new GridBagLayout();
		colorgrid.columnWidths= new int[5];
		colorgrid.rowHeights= new int[3];
		colorgrid.columnWeights = new double[]{ 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE };
		colorgrid.rowWeights = new double[]{ 0.0, 0.0, Double.MIN_VALUE };
		colormenu.setLayout(colorgrid);
		
		gbc_blackbtn = new GridBagConstraints();
		gbc_blackbtn.insets=new Insets(0,0,0,0);
		gbc_blackbtn.gridx=0;
		gbc_blackbtn.gridy=0;
		colormenu.add(blackbtn,gbc_blackbtn);
		
		gbc_whitebtn = new GridBagConstraints();
		gbc_whitebtn.insets=new Insets(0,0,0,0);
		gbc_whitebtn.gridx=0;
		gbc_whitebtn.gridy=1;
		colormenu.add(whitebtn,gbc_whitebtn);
		
		gbc_graybtn = new GridBagConstraints();
		gbc_graybtn.insets=new Insets(0,0,0,0);
		gbc_graybtn.gridx=1;
		gbc_graybtn.gridy=0;
		colormenu.add(graybtn,gbc_graybtn);
		
		gbc_pinkbtn = new GridBagConstraints();
		gbc_pinkbtn.insets=new Insets(0,0,0,0);
		gbc_pinkbtn.gridx=1;
		gbc_pinkbtn.gridy=1;
		colormenu.add(pinkbtn,gbc_pinkbtn);
		
		gbc_brownbtn = new GridBagConstraints();
		gbc_brownbtn.insets=new Insets(0,0,0,0);
		gbc_brownbtn.gridx=2;
		gbc_brownbtn.gridy=0;
		colormenu.add(brownbtn,gbc_brownbtn);
		
		gbc_yellowbtn = new GridBagConstraints();
		gbc_yellowbtn.insets=new Insets(0,0,0,0);
		gbc_yellowbtn.gridx=2;
		gbc_yellowbtn.gridy=1;
		colormenu.add(yellowbtn,gbc_yellowbtn);
		
		gbc_bluebtn = new GridBagConstraints();
		gbc_bluebtn.insets=new Insets(0,0,0,0);
		gbc_bluebtn.gridx=3;
		gbc_bluebtn.gridy=0;
		colormenu.add(bluebtn,gbc_bluebtn);
	
		gbc_orangebtn = new GridBagConstraints();
		gbc_orangebtn.insets=new Insets(0,0,0,0);
		gbc_orangebtn.gridx=3;
		gbc_orangebtn.gridy=1;
		colormenu.add(orangebtn,gbc_orangebtn);
		
		gbc_greenbtn = new GridBagConstraints();
		gbc_greenbtn.insets=new Insets(0,0,0,0);
		gbc_greenbtn.gridx=4;
		gbc_greenbtn.gridy=0;
		colormenu.add(greenbtn,gbc_greenbtn);
		
		gbc_redbtn = new GridBagConstraints();
		gbc_redbtn.insets=new Insets(0,0,0,0);
		gbc_redbtn.gridx=4;
		gbc_redbtn.gridy=1;
		colormenu.add(redbtn,gbc_redbtn);
		
		gbc_etcbtn = new GridBagConstraints();
		gbc_etcbtn.insets=new Insets(0,0,0,0);
		gbc_etcbtn.gridheight=2;
		gbc_etcbtn.gridx=5;
		gbc_etcbtn.gridy=0;
		colormenu.add(etcbtn,gbc_etcbtn);
		
		menu.setLayout(new FlowLayout(FlowLayout.LEFT));
		menu.add("West", saveloadmenu);
		menu.add(paintmenu);
		menu.add(sizemenu);
		menu.add(colorstatemenu);
		menu.add(colormenu);
		menu.add(gamemenu);
		
		block_panel = new JPanel();
		block_panel2 = new JPanel();
		bimg = null;

		// Layer 0 holds the two sketch labels, layer 1 the canvas and layer 2 the block panels.
		// Strokes therefore appear over the sketch, and once ShowSketch sizes the panels they
		// cover the frame outside the two sketches.
		jlp = new JLayeredPane();
		
		S_label = new JLabel();
		S_label2 = new JLabel();

		S_label.setBounds(0,0,300, 300);
		S_label2.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY,1));	
		
		// The canvas is transparent so that the sketch label beneath it stays visible.
		image.setOpaque(false);
		
		jlp.add(block_panel,new Integer(2));
		jlp.add(block_panel2,new Integer(2));
		jlp.add(image,new Integer(1));
		jlp.add(S_label,new Integer(0));
		jlp.add(S_label2,new Integer(0));

		frame.add("First",menu);
		frame.add("Center",jlp);
		frame.getSize();

		frame.addComponentListener(new ComponentListener() {

			@Override
			public void componentHidden(ComponentEvent arg0) {
				
			}

			@Override
			public void componentMoved(ComponentEvent arg0) {
				
			}

			// The canvas follows the frame size. During a game, the block panels are resized with
			// the same formulas ShowSketch uses, so they stay against the right and bottom edges
			// of the sketches.
			@Override
			public void componentResized(ComponentEvent arg0) {
				image.resize(frame.getWidth(), frame.getHeight());
				if(gamebtn.getText() == "채점하기") {
					block_panel.resize(frame.getWidth()-range_x*2, range_y);
					block_panel2.resize(frame.getWidth(), frame.getHeight()-range_y);
				}
			}

			@Override
			public void componentShown(ComponentEvent arg0) {
				
			}
			
		});

		// Showing the frame last lets its layout include every component added above.
		frame.setVisible(true);
		
	}
	
	public static void main(String[] args) {
		
		new Interface();
	}
		
	/**
	 * A null name turns off all shape-based handling, so mousePressed then acts only through
	 * selected.
	 */
	public void SelectShape(String shapename) {
		this.painttool.getShape().setShapename(shapename);
	}
	
	public void SelectFillColor(boolean _fillstate) {
		this.painttool.getShape().setFillState(_fillstate);
	}
	
	/**
	 * Stores the press point, which DrawShapeReleased uses as the other endpoint or corner.
	 */
	public void DrawShapeClicked(MouseEvent event) {
		lx = event.getX();
		ly = event.getY();
	}
	
	/**
	 * Builds the finished line, rectangle or circle from the press point lx/ly and the release
	 * point, then appends one entry to every parallel list. Any other shape name leaves the lists
	 * untouched.
	 */
	public void DrawShapeReleased (MouseEvent event) {
		
		if(painttool.getShape().getShapename() ==  "직선") {

			x = event.getX();
			y = event.getY();
			list.add(new Line2D.Double(x,y,lx,ly));	
			// The thickness number is read into a new Thickness for each step, so a later
			// thickness change does not alter shapes already drawn.
			tlist.add(new Thickness(painttool.getThickness().getThicknum()));
			clist1.add(painttool.getColor1());
			clist2.add(painttool.getColor2());
			flist.add(painttool.getShape().getFillState());
			// Non-text steps still get an empty text field, so slist keeps the same indices as
			// list.
			slist.add(new JTextField());
			image.setClist1(clist1);
			image.setClist2(clist2);
			image.setFlist(flist);
			image.setTlist(tlist);
			image.setList(list);
			image.setSlist(slist);
			
		}
		else if(painttool.getShape().getShapename() ==  "사각형") {

			x = event.getX();
			y = event.getY();
			
			// Rectangles need a top-left corner and a non-negative size, so the four cases take
			// the smaller coordinate as origin and the difference as size. A press at (100,80) and
			// release at (40,120) takes the second case: origin (40,80), size 60 by 40.
			if(lx<=x&&ly<=y) 
				list.add(new Rectangle2D.Double(lx,ly,x-lx,y-ly));
			else if (lx>x&&ly<=y)
				list.add(new Rectangle2D.Double(x,ly,lx-x,y-ly));
			else if (lx<=x&&ly>y)
				list.add(new Rectangle2D.Double(lx,y,x-lx,ly-y));
			else if(lx>x&&ly>y)
				list.add(new Rectangle2D.Double(x,y,lx-x,ly-y));
			
			
			tlist.add(new Thickness(painttool.getThickness().getThicknum()));
			clist1.add(painttool.getColor1());
			clist2.add(painttool.getColor2());
			flist.add(painttool.getShape().getFillState());
			slist.add(new JTextField());
			image.setClist1(clist1);
			image.setClist2(clist2);
			image.setFlist(flist);
			image.setTlist(tlist);
			image.setList(list);
			image.setSlist(slist);
			
		}
		else if(painttool.getShape().getShapename() ==  "원") {

			x = event.getX();
			y = event.getY();
			
			// Uses the same corner normalisation as the rectangle; the ellipse fills that bounding
			// box.
			if(lx<=x&&ly<=y) 
				list.add(new Ellipse2D.Double(lx,ly,x-lx,y-ly));
			else if (lx>x&&ly<=y)
				list.add(new Ellipse2D.Double(x,ly,lx-x,y-ly));
			else if (lx<=x&&ly>y)
				list.add(new Ellipse2D.Double(lx,y,x-lx,ly-y));
			else if(lx>x&&ly>y)
				list.add(new Ellipse2D.Double(x,y,lx-x,ly-y));
			

			tlist.add(new Thickness(painttool.getThickness().getThicknum()));
			clist1.add(painttool.getColor1());	
			clist2.add(painttool.getColor2());
			flist.add(painttool.getShape().getFillState());
			slist.add(new JTextField());
			image.setClist1(clist1);
			image.setTlist(tlist);
			image.setClist2(clist2);
			image.setFlist(flist);
			image.setList(list);
			image.setSlist(slist);
			
		}
	}
	
	public void SelectDrawWithPencil() {
		this.painttool.getShape().setShapename("연필");
	}
	
	/**
	 * A press records a zero-length line at the point, so a click without dragging still leaves a
	 * dot. It also sets x/y as the starting point of the drag.
	 */
	public void DrawWithPencilClicked(MouseEvent event) {
		 x = event.getX();
		 y = event.getY();
		 list.add(new Line2D.Double(x,y,x,y));
		 tlist.add(new Thickness(painttool.getThickness().getThicknum()));
		 clist1.add(painttool.getColor1());
		 clist2.add(painttool.getColor2());
		 flist.add(painttool.getShape().getFillState());
		 slist.add(new JTextField());
		 image.setClist1(clist1);
		 image.setClist2(clist2);
		 image.setFlist(flist);
		 image.setTlist(tlist);
		 image.setList(list);
		 image.setSlist(slist);
	}
	
	/**
	 * Each drag event adds one segment from the previous point to the new one, so a stroke is a
	 * chain of short lines, one per event.
	 */
	public void DrawWithPencilDragged(MouseEvent event) {
		lx = x;
		ly = y;
		x = event.getX();
		y = event.getY();
		
		list.add(new Line2D.Double(lx,ly,x,y));
		tlist.add(new Thickness(painttool.getThickness().getThicknum()));
		clist1.add(painttool.getColor1());
		clist2.add(painttool.getColor2());
		flist.add(painttool.getShape().getFillState());
		slist.add(new JTextField());
		image.setClist1(clist1);
		image.setClist2(clist2);
		image.setFlist(flist);
		image.setTlist(tlist);
		image.setList(list);
		image.setSlist(slist);
	}
	
	public void DrawOnPanel() {
		image.repaint();
	}
	
	public void Select_Fill_Color() {
		selected = "색채우기";
	}

	/**
	 * Flood-fills the region under the press with colour 1 on a screen capture of the canvas. It
	 * then makes that capture the canvas image and drops the stroke lists, because the strokes'
	 * pixels are now part of the image.
	 */
	public void Fill_Color(MouseEvent event) {
		
		int pixel;
		
		x = event.getX();
		y = event.getY();
		
		// fw and fh are one less than the capture width and height (frame width less the side
		// insets, frame height less the menu and the top and bottom insets), so they bound the
		// expansion check below.
		int fw= frame.getWidth()-frame.getInsets().left-frame.getInsets().right-1;
		int fh= frame.getHeight()-menu.getHeight()-frame.getInsets().top-frame.getInsets().bottom-1;
		
		// In free drawing the fill works anywhere. During a game, only presses inside the sketch
		// area (x below range_x and y below range_y) are filled.
		if(gamebtn.getText()=="게임시작"||(gamebtn.getText()=="채점하기"&&x<range_x&&y<range_y)) {
			try {
				
				// The frame's left and top insets plus the menu height move the rectangle from the
				// frame's corner to the canvas origin. Because of that, mouse coordinates on image
				// index the capture directly. UseSpuit and Save use the same rectangle.
				Rectangle imageRec = new Rectangle(frame.getX()+frame.getInsets().left,frame.getY()+frame.getInsets().top+menu.getHeight(),frame.getWidth()-frame.getInsets().left-frame.getInsets().right,frame.getHeight()-menu.getHeight()-frame.getInsets().top-frame.getInsets().bottom);
				Robot robot = new Robot();
											
				// Whatever is on screen over the canvas at that moment is what gets filled.
				BufferedImage outImage = robot.createScreenCapture(imageRec);	
				// pixel is the colour being replaced; only 4-connected neighbours with exactly
				// this value are filled.
				pixel=outImage.getRGB(event.getX(),event.getY());
				
				// If the pressed colour already equals colour 1, nothing is done. Otherwise
				// painted pixels would still match pixel and the queue would never empty.
				if(painttool.getColor1().getRGB()!=pixel) {
										
					// The seed is painted at once, and each neighbour is painted as it is queued.
					// A queued pixel no longer matches pixel, so no pixel is queued twice.
					vlist.add(new Vertex(x,y));
					//이미지 픽셀 바꾸기
					outImage.setRGB(x, y, painttool.getColor1().getRGB());
					
					do{													
						// Only points strictly inside 1..fw-1 by 1..fh-1 are expanded, so every
						// neighbour read stays inside the capture. With a 1100x600 frame, no
						// insets and a 92 px menu, the capture is 1100x508, fw is 1099 and fh is
						// 507. Then x+1 reaches at most 1099 and y+1 at most 507, which are the
						// last valid indices. Edge points are coloured but not expanded.
						if(vlist.get(0).getX()>0&&vlist.get(0).getX()<fw&&vlist.get(0).getY()>0&&vlist.get(0).getY()<fh) {
							//오른쪽
							if(outImage.getRGB(vlist.get(0).getX()+1,vlist.get(0).getY())==pixel) {
								vlist.add(new Vertex(vlist.get(0).getX()+1,vlist.get(0).getY()));
								//이미지 픽셀 바꾸기
								outImage.setRGB(vlist.get(0).getX()+1,vlist.get(0).getY(), painttool.getColor1().getRGB());
							}
							//아래
							if(outImage.getRGB(vlist.get(0).getX(),vlist.get(0).getY()+1)==pixel) {
								vlist.add(new Vertex(vlist.get(0).getX(),vlist.get(0).getY()+1));
								//이미지 픽셀 바꾸기
								outImage.setRGB(vlist.get(0).getX(),vlist.get(0).getY()+1, painttool.getColor1().getRGB());
							}
							//왼쪽
							if(outImage.getRGB(vlist.get(0).getX()-1,vlist.get(0).getY())==pixel) {
								vlist.add(new Vertex(vlist.get(0).getX()-1,vlist.get(0).getY()));
								//이미지 픽셀 바꾸기
								outImage.setRGB(vlist.get(0).getX()-1,vlist.get(0).getY(),painttool.getColor1().getRGB());
							}
							//위
							if(outImage.getRGB(vlist.get(0).getX(),vlist.get(0).getY()-1)==pixel) {
								vlist.add(new Vertex(vlist.get(0).getX(),vlist.get(0).getY()-1));
								//이미지 픽셀 바꾸기
								outImage.setRGB(vlist.get(0).getX(),vlist.get(0).getY()-1,painttool.getColor1().getRGB());
							}
						}
						
						// Removing the head makes vlist first-in first-out, so the fill spreads
						// outward breadth-first from the seed.
						vlist.remove(0);
						
					}while(!vlist.isEmpty());
					
					image.setImg(outImage);
					DrawOnPanel();
					
					image.setImg(outImage);
					
					// Fresh lists are passed to image so that strokes already baked into the
					// capture are not drawn a second time, and new strokes start again at index 0.
					list = new ArrayList<>();
					tlist = new ArrayList<>();
					clist1 = new ArrayList<>();
					clist2 = new ArrayList<>();
					flist = new ArrayList<>();
					slist = new ArrayList<>();
					image.setList(list);
					image.setTlist(tlist);
					image.setClist1(clist1);
					image.setClist2(clist2);
					image.setFlist(flist);
					image.setSlist(slist);
					
					DrawOnPanel();
				}
			}
			catch (AWTException e) {
				e.printStackTrace();
			}
		}
	}

	public void SelectWriteText() {
		selected = "텍스트";		
	}
	
	/**
	 * Opens a small dialog whose input is mirrored live into a JTextField stored in slist at the
	 * press location. The entry is added before the dialog opens, so it exists even when the user
	 * cancels.
	 */
	public void WriteText(MouseEvent event) {
		JDialog inputWin = new JDialog();
		inputWin.setLocation(event.getX(),event.getY()-50);
		inputWin.setSize(480, 85);
		inputWin.setResizable(false);
		inputWin.setLayout(null);
		// The dialog is modal, so the setVisible call below blocks until it is closed.
		inputWin.setModal(true);
		inputWin.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		inputWin.setTitle("텍스트 입력 창");
		
		JTextField textfield = new JTextField();
		JTextField textfieldinserted = new JTextField();
		
		// The font size is five times the current thickness number; thickness 4 (second icon)
		// gives 20 points.
		Font f = frame.getFont().deriveFont(painttool.getThickness().getThicknum()*5.0f);
		textfieldinserted.setFont(f);
		textfieldinserted.setForeground(painttool.getColor1());
		textfieldinserted.setLocation(event.getX(),event.getY());
		
		// A zero-length line at the origin fills the shape slot, so this text entry keeps the
		// parallel lists aligned.
		list.add(new Line2D.Double(0,0,0,0));
		tlist.add(new Thickness(painttool.getThickness().getThicknum()));
		clist1.add(painttool.getColor1());
		clist2.add(painttool.getColor2());
		flist.add(painttool.getShape().getFillState());
		slist.add(textfieldinserted);
		image.setClist1(clist1);
		image.setClist2(clist2);
		image.setFlist(flist);
		image.setTlist(tlist);
		image.setList(list);
		image.setSlist(slist);
		
		textfield.setBounds(10,10,300,30);
		textfield.addCaretListener(new CaretListener() {
			
			// Every caret move copies the dialog text into the stored field and repaints, so the
			// canvas shows the text while it is typed.
			public void caretUpdate(CaretEvent event) {
				
				textfieldinserted.setText(textfield.getText());
				DrawOnPanel();
				
			}
		});
		
		JButton posbtn = new JButton("입력");
		posbtn.setBounds(310,10,70,30);
		posbtn.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				inputWin.dispose();
				DrawOnPanel();
			}
			
		});
		
		JButton negbtn = new JButton("취소");
		negbtn.setBounds(380,10,70,30);
		negbtn.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent event) {
				// Cancel empties the stored field instead of removing its entry, so the lists stay
				// aligned and the entry holds empty text.
				textfieldinserted.setText("");
				inputWin.dispose();
				DrawOnPanel();
			}	
		});
		
		inputWin.add(textfield);
		inputWin.add(posbtn);
		inputWin.add(negbtn);
				
		inputWin.setVisible(true);
	}
	
	public void SelectEraser() {
		this.painttool.getShape().setShapename("지우개");
	}
	
	/**
	 * Eraser strokes are ordinary lines recorded with white as colour 1, so erasing paints white
	 * over the drawing rather than removing entries.
	 */
	public void EraserClicked(MouseEvent event) {
		x = event.getX();
		y = event.getY();
		list.add(new Line2D.Double(x,y,x,y));
		tlist.add(new Thickness(painttool.getThickness().getThicknum()));
		clist1.add(Color.white);
		clist2.add(painttool.getColor2());
		flist.add(painttool.getShape().getFillState());
		slist.add(new JTextField());
		image.setClist1(clist1);
		image.setClist2(clist2);
		image.setFlist(flist);
		image.setTlist(tlist);
		image.setList(list);
		image.setSlist(slist);
		DrawOnPanel();
	}
	
	/**
	 * Chains segments the same way as DrawWithPencilDragged, but with white as colour 1.
	 */
	public void EraserDragged(MouseEvent event) {
		lx = x;
		ly = y;
		x = event.getX();
		y = event.getY();
		list.add(new Line2D.Double(lx,ly,x,y));
		tlist.add(new Thickness(painttool.getThickness().getThicknum()));
		clist1.add(Color.white);
		clist2.add(painttool.getColor2());
		flist.add(painttool.getShape().getFillState());
		slist.add(new JTextField());
		image.setClist1(clist1);
		image.setClist2(clist2);
		image.setFlist(flist);
		image.setTlist(tlist);
		image.setList(list);
		image.setSlist(slist);
	}
	
	/**
	 * Clears the shape name so that the picker is the only active press handler.
	 */
	public void SelectUseSpuit() {
		SelectShape(null);
		selected = "스포이드";	
	}
	
	/**
	 * Reads the screen pixel under the press from a capture of the canvas area. Its colour goes
	 * into the active slot, and that slot's button background is updated.
	 */
	public void UseSpuit(MouseEvent event) {

		int red, green, blue;
		int pixel;

		try {
			Rectangle imageRec = new Rectangle(frame.getX()+frame.getInsets().left,frame.getY()+frame.getInsets().top+menu.getHeight(),frame.getWidth()-frame.getInsets().left-frame.getInsets().right,frame.getHeight()-menu.getHeight()-frame.getInsets().top-frame.getInsets().bottom);
			Robot robot = new Robot();
										
			BufferedImage outImage = robot.createScreenCapture(imageRec);	
			pixel=outImage.getRGB(event.getX(),event.getY());
			
			// The packed ARGB value is split into channels and alpha is dropped. For example,
			// 0xFF336699 gives red 51, green 102 and blue 153.
			red = (pixel>>16)&0xff;
			green = (pixel>>8)&0xff;
			blue = pixel&0xff;
			
			if(painttool.getColorState()==1){
				painttool.setColor1(new Color(red, green, blue));
				color1btn.setBackground(painttool.getColor1());
			}
			else {
				painttool.setColor2(new Color(red, green, blue));
				color2btn.setBackground(painttool.getColor2());
			}

		} catch (AWTException e) {
			e.printStackTrace();
		}	
	}
	
	
	/**
	 * Doubles the 1-based menu position, so the four icons give 2, 4, 6 and 8.
	 */
	public void SelectThickness(int thickness) {
		thickness *= 2;
		painttool.getThickness().setThicknum(thickness);
	}
	
	public void SelectColorState(int num) {
		painttool.setColorState(num);
	}
	
	/**
	 * The new colour goes to the active slot only, and that slot's button background shows it.
	 */
	public void SelectColor(Color load_color) {
		if(painttool.getColorState()==1) {
			painttool.setColor1(load_color);
			color1btn.setBackground(painttool.getColor1());
		}
		else {
			painttool.setColor2(load_color);
			color2btn.setBackground(painttool.getColor2());
		}
	}
	
	/**
	 * Asks for a file and then hands the chooser and the canvas rectangle below the menu to
	 * SaveImage. Nothing happens if the dialog is cancelled.
	 */
	public void Save() {
		
		ImageFileIO save = new ImageFileIO();	
		
		JFileChooser chooser = new JFileChooser();
		if(chooser.showSaveDialog(null)==JFileChooser.APPROVE_OPTION) {
			save.SaveImage(chooser,frame.getX()+frame.getInsets().left,frame.getY()+frame.getInsets().top+menu.getHeight(),frame.getWidth()-frame.getInsets().left-frame.getInsets().right,frame.getHeight()-menu.getHeight()-frame.getInsets().top-frame.getInsets().bottom);
		}
	}
	
	public void Load() {

		ImageFileIO load = new ImageFileIO();
		JFileChooser chooser = new JFileChooser();

		if(chooser.showOpenDialog(null)==JFileChooser.APPROVE_OPTION) {

			BufferedImage bi = load.LoadImage(chooser);			
			
			// If the read fails, the canvas is left as it is.
			if(bi!=null) {
				// A loaded image replaces the canvas image and all strokes, with fresh lists as in
				// Fill_Color.
				bufimage = bi;
				list = new ArrayList<>();
				tlist = new ArrayList<>();
				clist1 = new ArrayList<>();
				clist2 = new ArrayList<>();
				flist = new ArrayList<>();
				slist = new ArrayList<>();
				image.setList(list);
				image.setTlist(tlist);
				image.setClist1(clist1);
				image.setClist2(clist2);
				image.setFlist(flist);
				image.setSlist(slist);
				image.setImg(bufimage);
			}
			
			// The frame is repainted whether or not an image was set.
			frame.repaint();
		}
	}
	
	public void ShowPaint() {
		
		
	}
	
	/**
	 * Clears the canvas, shows sketch slot 1 at the top left where drawing happens and slot 0 to
	 * its right, covers the rest of the frame with the block panels, and shrinks the canvas to the
	 * sketch size.
	 */
	public void ShowSketch() {
		image.setImg(null);
		
		list.clear();
		tlist.clear();
		clist1.clear();
		clist2.clear();
		flist.clear();
		slist.clear();
		DrawOnPanel();
		
		ImageIcon sketch = paintgame.getSketch(1).getImageIcon();
		ImageIcon source = paintgame.getSketch(0).getImageIcon();
		
		// The sketch size sets the game area. A 300 by 400 sketch in an 1100 by 600 frame puts
		// block_panel over x 600 to 1100 across the top 400 px, and block_panel2 over y 400 to 600
		// across the whole width.
		range_x = sketch.getIconWidth();
		range_y = sketch.getIconHeight();
		
		S_label.setBounds(0,0,range_x, range_y);
		S_label2.setBounds(range_x,0,range_x,range_y);
		S_label.setIcon(sketch);
		S_label2.setIcon(source);
		
		try {
			bimg = ImageIO.read(new File("Sketch/"+sketch_fname+" - 반투명.jpg"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		block_panel.setBounds(range_x*2, 0, frame.getWidth()-range_x*2, range_y);
		block_panel2.setBounds(0, range_y, frame.getWidth(), frame.getHeight()-range_y);
		block_panel.setVisible(true);
		block_panel2.setVisible(true);
		S_label2.setVisible(true);
		// The canvas gets the sketch label's size, which matches the area RequestResult captures
		// for grading.
		image.setSize(S_label.getWidth(),S_label.getHeight());
		frame.setVisible(true);	
	}
	
	public void ShowSaveWin() {
		
	}
		
	public void ShowLoadWin() {	
	}
	
	/**
	 * Returns true only for OK; closing the dialog counts as cancel.
	 */
	public boolean ShowPopup() {
		
		boolean answer;
		
		if(JOptionPane.showConfirmDialog(null,"경고 : 게임을 시작하면 그림이 지워집니다.\n계속 하시겠습니까?","경고",JOptionPane.OK_CANCEL_OPTION,JOptionPane.WARNING_MESSAGE)==JOptionPane.OK_OPTION)
			answer=true;
		else
			answer=false;
		
		return answer;
		
	}
	
	/**
	 * Returns null when the dialog is cancelled; GameStart treats null and an empty name the same
	 * way.
	 */
	public String ShowUserInfoWin() {
			String username = JOptionPane.showInputDialog(null,"이름 :","사용자 정보",JOptionPane.PLAIN_MESSAGE);
			
			return username;
		
	}

	/**
	 * Shows a non-modal picker of five sketches while the main frame is disabled. The game starts
	 * only from the confirm button's listener, so this method returns before any choice is made.
	 */
	public void ShowSketchWin() {
		
		JPanel menu = new JPanel();
		JPanel I_panel = new JPanel();
		JButton Button = new JButton("확인");

		ButtonGroup group = new ButtonGroup();
		GridBagLayout imggrid = new GridBagLayout();
		imggrid.columnWidths=new int[]{130,130,130,130,130};
		I_panel.setLayout(imggrid);
		
		JFrame SketchWin = new JFrame("밑그림 선택");
		
		SketchWin.setBounds(300, 300, 700, 320);
		SketchWin.setResizable(false);
		SketchWin.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		
		// The main frame stays disabled until this window is confirmed or closed.
		frame.disable();
		
		ImageIcon[] image = new ImageIcon[5];
		JLabel[] I_label = new JLabel[5];
		JRadioButton[] R_button = new JRadioButton[5];
		
		// Each name maps to Sketch/<name>.jpg for the reference picture and Sketch/<name> -
		// 반투명.jpg for the image shown under the canvas.
		String[] filename = {"라바","뽀로로","피카츄","둘리","미키마우스"};
		
		for(int i=0;i<5;i++) {
			GridBagConstraints gbc_img;
			
			gbc_img = new GridBagConstraints();
			gbc_img.insets = new Insets(0, 0, 0, 0);
			
			image[i] = new ImageIcon("Sketch/"+filename[i]+".jpg");	
			I_label[i] = new JLabel();
			I_label[i].setIcon(new ImageIcon(image[i].getImage().getScaledInstance(120, 200, 0)));
			gbc_img.gridx=i;
			gbc_img.gridy=0;
			I_panel.add(I_label[i],gbc_img);

			R_button[i] = new JRadioButton(filename[i]);
			group.add(R_button[i]);
			gbc_img.gridx=i;
			gbc_img.gridy=1;
			I_panel.add(R_button[i],gbc_img);
		}
		// The first sketch is preselected, so a confirm always finds a selected button and sets
		// sketch_fname.
		R_button[0].setSelected(true);
		
		menu.add(Button);
		
		SketchWin.add(I_panel,"Center");
		SketchWin.add(menu,"South");
		
		SketchWin.setVisible(true);
		
		Button.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) { 
				SketchWin.dispose();
				// Switching the label puts every handler that checks it into game mode.
				gamebtn.setText("채점하기");
				for(int i=0;i<5;i++) {
					if(R_button[i].isSelected()) {
						sketch_fname=filename[i];
					}
				}

				paintgame.setSketch(new ImageIcon("Sketch/"+sketch_fname+".jpg"),0);
				paintgame.setSketch(new ImageIcon("Sketch/"+sketch_fname+" - 반투명.jpg"),1);
				// ShowSketch reads the sketch slots and sketch_fname just set, so it must come
				// after them.
				ShowSketch();
				frame.enable();
				frame.setVisible(true);
				
			}
		});
		
		SketchWin.addWindowListener(new WindowListener() {

			@Override
			public void windowActivated(WindowEvent arg0) {
				
			}

			@Override
			public void windowClosed(WindowEvent arg0) {
				
			}

			@Override
			public void windowClosing(WindowEvent arg0) {
				// Closing without confirming only re-enables the frame; the game does not start.
				frame.enable();
				
			}

			@Override
			public void windowDeactivated(WindowEvent arg0) {
				
			}

			@Override
			public void windowDeiconified(WindowEvent arg0) {
				
			}

			@Override
			public void windowIconified(WindowEvent arg0) {
				
			}

			@Override
			public void windowOpened(WindowEvent arg0) {
				
			}	
		});
	}
	
	/**
	 * Shows the score table from paintgame over a scaled copy of sketch slot 1 in a separate
	 * window, with the main frame disabled. Its confirm button, or closing the window, returns the
	 * program to free-drawing mode.
	 */
	public void ShowScoreWin() {
		
		JFrame ResultWin = new JFrame("색칠 공부 게임");
		ResultWin.setBounds(300, 300, 280, 400);
		ResultWin.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		ResultWin.setVisible(true);
		ResultWin.setResizable(false);
		frame.disable();	
		
		JButton Button = new JButton("확인");
		JLabel I_label = new JLabel();
		JLabel[][] jl = new JLabel[11][3];
       
		JLayeredPane c_panel = new JLayeredPane();
        JPanel i_panel = new JPanel();
		JPanel b_panel = new JPanel();
        JPanel d_panel = new JPanel();

        d_panel.setLayout(new GridLayout(11, 3));
        d_panel.setOpaque(false);
		
		Object[][] data = paintgame.getData();
        
		ImageIcon img = new ImageIcon(paintgame.getSketch(1).getImageIcon().getImage().getScaledInstance(280,
		 ResultWin.getHeight()-b_panel.getHeight(), 0));
        I_label.setIcon(img);
        
		// Each data row fills three labels of the 11 by 3 grid, and null cells show "0".
		for(int i=0;i<data.length;i++) {
            for(int j=0;j<3;j++) {
                jl[i][j] = new JLabel();

                if(data[i][j]==null)
                    jl[i][j].setText("0");
                else
                    jl[i][j].setText(data[i][j].toString());
                d_panel.add(jl[i][j]);
            }
        }

        i_panel.add(I_label);
        // The table panel is on the higher layer, so it is drawn over the sketch image.
        c_panel.add(i_panel,new Integer(0));
        c_panel.add(d_panel,new Integer(1));

		b_panel.add(Button);
		 
		d_panel.setBounds(20,10, 260, 300);
		i_panel.setBounds(0,0,280,ResultWin.getHeight()-b_panel.getHeight());

		ResultWin.getContentPane().add(c_panel,"Center");
		ResultWin.getContentPane().add(b_panel,"South");
		
		Button.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Confirming ends the game: the label returns to "게임시작", and the block panels and
				// the reference sketch are hidden.
				frame.enable();
				ResultWin.dispose();
				gamebtn.setText("게임시작");
				
				block_panel.setVisible(false);
				block_panel2.setVisible(false);
				S_label2.setVisible(false);
				frame.setVisible(true);
				DrawOnPanel();
			}
		});
		
		ResultWin.addWindowListener(new WindowListener() {

			@Override
			public void windowActivated(WindowEvent arg0) {
				
				
			}

			@Override
			public void windowClosed(WindowEvent arg0) {
				
				
			}

			@Override
			public void windowClosing(WindowEvent arg0) {
				frame.enable();
				ResultWin.setVisible(false);
				gamebtn.setText("게임시작");
				frame.enable();
				block_panel.setVisible(false);
				block_panel2.setVisible(false);
				frame.setVisible(true);	
							 
			}

			@Override
			public void windowDeactivated(WindowEvent arg0) {
				
			}

			@Override
			public void windowDeiconified(WindowEvent arg0) {
				
			}

			@Override
			public void windowIconified(WindowEvent arg0) {
				
			}

			@Override
			public void windowOpened(WindowEvent arg0) {
				
			}			
		});
		
		
	}
	
	/**
	 * Runs only after the warning is accepted and a non-empty name is entered. ShowSketchWin
	 * returns as soon as its window opens, so the user info is set on paintgame before a sketch is
	 * chosen.
	 */
	public void GameStart() {

		if(ShowPopup()) {
			String username = ShowUserInfoWin();

			if(username!=null&&!username.isEmpty()) {
				ShowSketchWin();	

				//게임 객체를 유저 정보로 초기화
				paintgame.UserInfoSettings(username);
				
			}
		}
	}
	
	/**
	 * Grades by capturing only the sketch area at the canvas origin, range_x by range_y. The
	 * canvas is then cleared and returned to full frame size.
	 */
	public void RequestResult() {
		
		Rectangle imageRec = new Rectangle(frame.getX()+frame.getInsets().left,frame.getY()+frame.getInsets().top+menu.getHeight(),range_x,range_y);
		
		try {
			Robot robot = new Robot();
			BufferedImage outImage = robot.createScreenCapture(imageRec);
			
			// Both calls receive the chosen sketch name, and the rank is computed after the score.
			paintgame.CalculateScore(outImage,sketch_fname);	
			paintgame.CalculateRank(sketch_fname);
			
			// ShowScoreWin returns once its window is shown, so the clearing below runs while the
			// results are displayed.
			ShowScoreWin();
			
		} catch (AWTException e) {
			e.printStackTrace();
		}
		
		
		// The canvas is cleared even if the capture failed.
		image.setImg(null);
		
		list.clear();
		tlist.clear();
		clist1.clear();
		clist2.clear();
		flist.clear();
		slist.clear();
		
		DrawOnPanel();
		
		// Removing both icons leaves an empty canvas; the game label is reset later, by the score
		// window.
		S_label.setIcon(null);
		S_label2.setIcon(null);
		image.setSize(frame.getWidth(),frame.getHeight());
	}
	
}
