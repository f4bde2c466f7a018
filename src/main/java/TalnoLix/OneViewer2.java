/*
 * Opens an always-on-top, fixed-size window at 80% of the default screen's display mode, with an
 * Image scaled down to fit and two text buttons below. It records mouse presses, releases,
 * Shift-drag area definitions, button clicks and typed keys as public fields for other code to
 * poll. Show runs on one instance and installs a second, newly constructed OneViewer2 as content
 * pane. The listeners it registers write into the fields of the instance Show was called on, while
 * the content pane supplies the Display and its own Runner thread, which repaints the display once
 * a second. Mouse positions are mapped from frame to screen coordinates by removing the frame
 * offset and multiplying by 1.25.
 */
package TalnoLix;

import TalnoLix.Tools.Image;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputMethodEvent;
import java.awt.event.InputMethodListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class OneViewer2 extends JPanel 
{

	static int xView;
	static int yView;
	/**
	 * Counts accepted mouse presses.
	 */
	public int x = 0;
	public int x1;
	public int y1;
	public int x2;
	public int y2;
	/**
	 * Screen coordinates of the last accepted press, without scaling.
	 */
	public int Curx2;
	public int Cury2;
	public String text;
	
	public String FoundText = " ";
	public int Foundx = 25;
	public int Foundy = 25;
	public int xOrigin = 100;
	public int yOrigin = 0;
	
	
	public int ScreenWidth = 0;
	public int ScreenHeight = 0;
	
	public int width = 0;
	public int height = 0;
	
	/**
	 * These event flags are only ever set to true in this class; nothing here sets them back to
	 * false.
	 */
	public boolean But1Pressed = false;
	public boolean But2Pressed = false;
	public boolean But3Pressed = false;
	
	public boolean DefineArea = false;
	public boolean ScreenDefineStarted = false;
	public boolean ScreenDefineDone = false;
	
	public boolean MouseButton1pressed = false;
	public boolean MouseButton2pressed = false;
	public boolean MouseButton3pressed = false;
	
	public boolean MouseButton1Released = false;
	public boolean MouseButton2Released = false;
	public boolean MouseButton3Released = false;
	
	public boolean keyTyped = false;
	
	/**
	 * Text typed since the instance was created; it only grows.
	 */
	public String KeyText = "";
	
	
	private JSlider Score;
	private JFrame Frame;
	private JPanel bottom;
	
	private JButton button1;
	private JButton button2;
	private JButton button3;
	


	private static final int ARRAY_SIZE = 200;

	
	public void Show(int[][][] bild)
	{
	
	
	Frame = new JFrame();
	bottom = new JPanel();
	
	button1 = new JButton();
	button2 = new JButton();
	button3 = new JButton();
	
	Score = new JSlider();
	
	
	
	bottom.add(button1);
	bottom.add(button2);
	

	// Range 1 to 100. Its change and caret handlers are empty.
	Score.setMaximum(100);
	Score.setMinimum(1);

	

	Frame.setAlwaysOnTop(true);
	
	Score.addChangeListener(new ChangeListener() 
	{
		public void stateChanged(ChangeEvent evt) 
		{
			ScoreStateChanged(evt);
		}
	});
	
	Score.addInputMethodListener(new InputMethodListener() 
	{
	    public void inputMethodTextChanged(InputMethodEvent evt) 
	    {
	    }
	    public void caretPositionChanged(InputMethodEvent evt) 
	    {
	    	ScoreCaretPositionChanged(evt);
	    }
	});
	
	button1.addActionListener(new ActionListener()
	{
	    public void actionPerformed(ActionEvent e)
	    {
	    	But1Pressed = true;
	    }
	});     
	
	button2.addActionListener(new ActionListener()
	{
		public void actionPerformed(ActionEvent e)
		{
			But2Pressed = true;
	    }
	});
	
	button3.addActionListener(new ActionListener()
	{
		public void actionPerformed(ActionEvent e)
		{
			if(button3.getText() != "")
			{
				But3Pressed = true;
			}
			button3.setText("");
	    }
	});


	
	button1.setPreferredSize(new Dimension(150, 40));
	button2.setPreferredSize(new Dimension(150, 40));

    GraphicsDevice gd = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();

	ScreenWidth = gd.getDisplayMode().getWidth();
	ScreenHeight = gd.getDisplayMode().getHeight();
	
	
	// Example: a 1920x1080 display gives a 1536x864 view.
	width = (int) (ScreenWidth*0.8);
	height = (int) (ScreenHeight*0.8);
	System.out.println(width+":"+height);


	Frame.setTitle("OneViewer");
	// The frame size is fixed (setResizable(false) follows), which keeps the click bounds and the
	// 1.25 scale valid.
	Frame.setSize(width+10, height+30+50);
	Frame.setMaximumSize(new Dimension(width+10, height+30+50));
	Frame.setLocation(200, 100);
	Frame.setResizable(false);
	Frame.setAlwaysOnTop(true);
	


	OneViewer2 content = new OneViewer2();
	
	 content.add(bottom, BorderLayout.SOUTH);
	
	// KeyBoardListener is a field of this instance, so keys reach the content pane but are stored
	// in this instance's KeyText; setFocusable below lets the content pane receive them.
	content.addKeyListener(KeyBoardListener);

	 
	 Frame.setContentPane(content);
	 Frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
	 content.setFocusable(true); 
	
	 Frame.addMouseListener(new MouseAdapter()
	 {
		public void mousePressed(MouseEvent me)
	    {

	    	// Accepts only presses inside the image area, which starts 5 pixels in from the left
	    	// and 29 down in frame coordinates; other presses change no field.
	    	if(me.getX() > 5 && me.getX()<width+5 && me.getY()>29 && me.getY() < height+29)
	    	{
	    		System.out.println("Get x cordinate " + me.getX());
	    		System.out.println("Get y cordinate " + me.getY());	
			}	
	    	else
	    	{
	    		return;
	    	}
	    	
	    	// Shift starts an area definition instead of recording a button press; the matching
	    	// release completes it.
	    	if(me.isShiftDown())
	    	{
		    	DefineArea = true;
				ScreenDefineStarted = true;
				Frame.setTitle("Release mouse when pattern is defined in square");
	    	}
	    	else
	    	{
		    	if(me.getButton() == 1)
		    	{
					MouseButton1pressed = true;
		    	}
		    	else if(me.getButton() == 2)
		    	{
					MouseButton2pressed = true;
		    	}
		    	else if(me.getButton() == 3)
		    	{
					MouseButton3pressed = true;
		    	}
				Frame.setTitle("Release mouse to end mouse movement");
	    	}
			// Scale from the 80% sized view back to screen coordinates
			x1 = (int) (((me.getX()-5))*1.25);
			Curx2 = me.getXOnScreen();
			System.out.println("x1:" + x1 + "Curx2:"+ Curx2);
			y1 = (int) (((me.getY()-29))*1.25);
			Cury2 = me.getYOnScreen();
			System.out.println("x1:" + x1 + "Curx2:"+ Curx2 + "y1:" + y1 + "Curx2:"+ Cury2);
			x++;

	    }
	 });
	 // Releases are handled by a separate adapter with the same bounds check.
	 Frame.addMouseListener(new MouseAdapter()
		{
		    public void mouseReleased(MouseEvent me) 
		    {
		    	if(me.getX() > 5 && me.getX()<width+5 && me.getY()>29 && me.getY() < height+29)
		    	{
				
			    	// An area definition in progress takes precedence over the button flags.
			    	if(ScreenDefineStarted)
			    	{
				    	ScreenDefineStarted = false;
						ScreenDefineDone = true;
			    	}
		    		else if(me.getButton() == 1)
			    	{
						MouseButton1Released = true;
			    	}
			    	else if(me.getButton() == 2)
			    	{
						MouseButton2Released = true;
			    	}
			    	else if(me.getButton() == 3)
			    	{
						MouseButton3Released = true;
			    	}
				  // Example: a release at frame x 405 gives (405 - 5) * 1.25 = 500.
				  x2 = (int) (((me.getX())-5)*1.25);
		  		  y2 = (int) (((me.getY())-29)*1.25);
		  		  
		
		    	}

		     
		    }
		});
		
	 Frame.setVisible(true);


		
		
	}
	/**
	 * Makes the display focusable if it does not own focus; it does not request focus.
	 */
	public void displayIsFocused()
	{
		if(display.isFocusOwner() == false)
		{
			display.setFocusable(true);
		}
	}
	
	/**
	 * Same steps as Close. stop returns at once for an instance whose runner is already null, so a
	 * repeated call only disposes the frame again.
	 */
	public void DisposeFrame()
	{
		stop();
		((OneViewer2) Frame.getContentPane()).stop();
		Frame.dispose();
	}
	
	
	
    public KeyListener KeyBoardListener = new KeyListener() 
    {
		public void keyPressed(KeyEvent arg0) 
		{
		}

		public void keyReleased(KeyEvent arg0) 
		{
		}

		public void keyTyped(KeyEvent arg0) 
		{
			keyTyped = true;
			// Enter is stored as the two characters backslash and e, not as a newline.
			if(arg0.getKeyChar() == '\n')
			{
				KeyText = KeyText + "\\e";
			}
			else
			{
				KeyText = KeyText + arg0.getKeyChar();
			}

		}
    };  
	
	
	public void FrameVisible(boolean x)
	{
		Frame.setVisible(x);
		
	}

	private void ScoreCaretPositionChanged(InputMethodEvent evt) 
	{
		 
		 
	}
	
	private void ScoreStateChanged(ChangeEvent evt) 
	{    
		
	}
	

	public void Close()
	{
		stop();
		((OneViewer2) Frame.getContentPane()).stop();
		Frame.dispose();
	}
	
	public void New_Name(String x, String y)
	{
		Frame.setTitle(x);
		button1.setText(y);
		
	}
	public void Button1(String x)
	{
		
		button1.setText(x);
		
	}
	
	public void Button2(String x)
	{
		
		button2.setText(x);
		
	}
	


	private int[] hue = new int[ARRAY_SIZE];
	private Color[] palette = new Color[ARRAY_SIZE];
	
	private JButton startButton;
	private Runner runner;
	private Display display;
	private volatile boolean running;
	
	
	private class ThreadTerminationException extends RuntimeException
	{
	}
	
	
	

	
	public class Display extends JPanel
	{
		Display()
		{
			// Reads the enclosing instance's width and height as they stand when the Display is
			// constructed.
			setPreferredSize(new Dimension(width, height+30));
			setBackground(Color.GRAY);
			this.setSize(width, height+30);

		}
		



        protected void paintComponent(Graphics g)
        {
        		
        	super.paintComponent(g);

		
        	Image SharedImage = new Image();

        	draw(g, SharedImage.image);


        }

        public void draw(final Graphics g, BufferedImage image)
        {
			
    	   
			// Recomputes the view size from the current display mode on every paint, so width and
			// height follow a mode change.
			GraphicsDevice gd = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
	
			ScreenWidth = gd.getDisplayMode().getWidth();
			ScreenHeight = gd.getDisplayMode().getHeight();
			
			
			width = (int) (ScreenWidth*0.8);
			height = (int) (ScreenHeight*0.8);
			System.out.println(width+":"+height);
			

			
	        // Scales the full screen-sized source rectangle into the view. Example: a 2560x1440
	        // source is drawn into 2048x1152.
	        g.drawImage(image, 0,  0, width, height, 0, 0, ScreenWidth, ScreenHeight, this);

        }
       

	}


	public OneViewer2()
	{
		// Starts at 100, so hue and palette entries below 100 keep their defaults of 0 and null.
		for (int i = 100; i < ARRAY_SIZE; i++)
		{
			palette[i] = Color.getHSBColor(i * 230 / (ARRAY_SIZE * 255.0f), 1, 1);
			hue[i] = i;
		}
		
		setLayout(new BorderLayout());
		display = new Display();

		add(display);


		
		start();

	}

	private void start()
	{
		runner = new Runner();
		running = true;
		runner.start();
	}
	
	/**
	 * Returns at once if already stopped. Waits up to 3 seconds for the runner, then drops it, so
	 * later calls do nothing.
	 */
	private void stop()
	{
		if (runner == null)
		{
			return;
		}
		running = false;
		runner.interrupt();
		try
		{
			runner.join(3000);
		}
		catch (final InterruptedException ie)
		{
		}
		runner = null;
	}
	
	private void delay(final int msec)
	{
		if (!running)
		{
			throw new ThreadTerminationException();
		}
		try
		{
			// Each delay repaints the display first, so the runner's sleeps also serve as a
			// one-second repaint timer.
			display.repaint();
		}
		catch (Exception ex)
		{
		}

		try
		{
			Thread.sleep(msec);
		}
		catch (final InterruptedException ie)
		{
		}
		if (!running)
		{
			throw new ThreadTerminationException();
		}

	}
	
	/**
	 * Marks hue[lo] with -1 for one delay, restores it, then returns lo as the split point
	 * whatever hi is.
	 */
	private int quickSortStep(final int lo, final int hi)
	{
		int pivot;
		pivot = hue[lo];
		hue[lo] = -1;

		delay(1000);
		hue[lo] = pivot;
		delay(1000);

		return lo;
	}

	   public void paintT(Graphics g)
	    {
		   g.drawString("abc", 25, 25);

	    }

	private void quickSort(final int lo, final int hi)
	{
		if (hi <= lo)
		{
			return;
		}
		// Because the split is always lo, quickSort(mid, hi) repeats with the same bounds, so the
		// recursion keeps calling delay and repainting until running is cleared and the exception
		// unwinds it.
		final int mid = quickSortStep(lo, hi);
		quickSort(lo, mid);
		quickSort(mid, hi);

	}
	
	private class Runner extends Thread
	{
		public void run()
		{
			try
			{	
				// Repaints once and waits a second before the repaint cycle begins.
				delay(1000);
				quickSort(0, hue.length - 1);

			}
			catch (final ThreadTerminationException te)
			{
			}	
			finally
			{
				// Clears running on every exit and asks for a final repaint.
				running = false;
				display.repaint();  
				System.out.println("repaint");
				delay(1000);
			}
		}
	}


}
