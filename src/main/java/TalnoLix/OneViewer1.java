/*
 * Opens an always-on-top Swing window that shows the image of an Image object and lets the user
 * drag a rectangle, oval, line or text marker over it with the mouse. Show builds the frame and
 * installs a second, freshly constructed OneViewer1 as content pane, so mouse handling and
 * painting use that instance's SharedImage, while window closing is handled by the instance Show
 * was called on. Each instance starts a Runner on construction that only sleeps in one-second
 * steps until stop clears running. Close stops both instances' runners and disposes the frame.
 */
package TalnoLix;

import TalnoLix.Tools.Image;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class OneViewer1 extends JPanel 
{
	

	
	/**
	 * Static and shared by all instances: Show sets them before constructing the content pane,
	 * whose Display reads them for its preferred size.
	 */
	static int xView;
	static int yView;
	

	static int para;
	
	public int cx1;
	public int cx2;
	public int cy1;
	public int cy2;
	
	public boolean closing = false;
	
	
	private JFrame Frame;
	private JPanel bottom;

	private static final int ARRAY_SIZE = 200;

	
	public void Show(int[][][] bild)
	{
	
	
	Frame = new JFrame();
	bottom = new JPanel();
	
	
	Frame.setAlwaysOnTop(true);

	// Width is at least 600. Example: a stored x limit of 450 gives 600, one of 800 gives 800.
	if(bild[3][1][0] > 600)
	{
		xView = bild[3][1][0];
	}
	else
	{
		xView = 600;
	}


	yView = bild[3][0][1];


	Frame.setTitle("OneViewer");
	// The extra 35 pixels of height leave room for the title bar.
	Frame.setSize(xView, yView+35);
	Frame.setMaximumSize(new Dimension(xView+300, yView));
	Frame.setLocation(100, 100);



	// Constructing it starts this second instance's own Runner thread.
	OneViewer1 content = new OneViewer1();
	 
	 Frame.setContentPane(content);
	 Frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
	 Frame.setVisible(true);
		
		
	 Frame.addWindowListener(new WindowAdapter() 
		{
			public void windowClosing(WindowEvent evt) 
			{
				formWindowClosing(evt);
			}

		});
	}
	
	
	/**
	 * Needs Show to have run, since Frame is null before that.
	 */
	public void Close()
	{
		this.stop();
		((OneViewer1) Frame.getContentPane()).stop();
		Frame.repaint();
		Frame.dispose();

	}
	
	/**
	 * Needs Show to have run, since Frame is null before that.
	 */
	public void SetText(String Text)
	{
		Frame.setTitle(Text);
	}
	


	private void formWindowClosing(WindowEvent evt) 
	{ 
		closing = true;
		// 3 is the value mouseReleased sets when SharedImage.x was 2, so closing ends the selection
		// the same way.
		SharedImage.x = 3;
	}

	
	
	private int[] hue = new int[ARRAY_SIZE];
	private Color[] palette = new Color[ARRAY_SIZE];
	
	private Display display;
	private Runner runner;
	private volatile boolean running;
	
	
	/**
	 * Thrown by delay to unwind Runner.run once running is false; Runner catches it.
	 */
	private class ThreadTerminationException extends RuntimeException
	{
	}
	
	
	Image SharedImage = new Image();
	
	

	
	private class Display extends JPanel
	{
		Display()
		{
			setPreferredSize(new Dimension(xView, yView));
			setBackground(Color.GRAY);
		}
		


		/**
		 * Draws the image at (1, 1), then the marker from the press point to the last drag point.
		 * When color is neither 0 nor 1, the Graphics keeps its current color.
		 */
		protected void paintComponent(final Graphics g)
		{
			
			g.drawImage(SharedImage.image, 1, 1,this);
			
			if(SharedImage.color == 0)
			{
				g.setColor(Color.green);
			}
			else if(SharedImage.color == 1)
			{
				g.setColor(Color.red);
			}
			
			
			// Shapes run from the press point stored in SharedImage to the latest drag point. para 7
			// draws an oval, 8 a line, 5 text, and any other value a rectangle.
			if(para == 7)
			{
				g.drawOval(Math.min(SharedImage.cx1, cx2), Math.min(SharedImage.cy1, cy2), Math.abs(cx2-SharedImage.cx1), Math.abs(SharedImage.cy1-cy2));
			}
			else if(para == 5)
			{
				g.drawString("Test", cx2, cy2);
			}
			else if(para == 8)
			{
				g.drawLine(SharedImage.cx1, SharedImage.cy1, cx2, cy2);
			}
			else
			{
				g.drawRect(Math.min(SharedImage.cx1, cx2), Math.min(SharedImage.cy1, cy2), Math.abs(cx2-SharedImage.cx1), Math.abs(SharedImage.cy1-cy2));
			}
			
				
		}
	}
	
	public OneViewer1()
	{
		for (int i = 0; i < ARRAY_SIZE; i++)
		{
			// Spreads hue fractions from 0 to about 0.90. Example: i = 100 gives 100 * 230 / 51000
			// ≈ 0.45.
			palette[i] = Color.getHSBColor(i * 230 / (ARRAY_SIZE * 255.0f), 1, 1);
			hue[i] = i;
		}
		
		setLayout(new BorderLayout());
		display = new Display();
		add(display, BorderLayout.CENTER);
		display.addMouseMotionListener(new MouseMotionAdapter() 
		{
			// Each drag updates the end point both for painting and in SharedImage, then repaints.
			public void mouseDragged(MouseEvent me) 
			{
					cx2 = me.getX();
					cy2 = me.getY();
					display.repaint();
					SharedImage.x2 = me.getX();
					SharedImage.y2 = me.getY();
			}
		});
		display.addMouseListener(new MouseAdapter()
		{
			public void mousePressed(MouseEvent me) 
			{
				SharedImage.cx1 = me.getX();
				SharedImage.cy1 = me.getY();
				SharedImage.x1 = me.getX();
				SharedImage.Curx2 = me.getXOnScreen();
				SharedImage.y1 = me.getY();
				SharedImage.Cury2 = me.getYOnScreen();
				// SharedImage.x counts presses. A Shift release resets it to 1, so the next press
				// brings it back to 2.
				SharedImage.x++;
			}
			
			 public void mouseReleased(MouseEvent me) 
			 {
				// Only a release while the count is 2 records the end point.
				if(SharedImage.x == 2)
				{	
					SharedImage.x2 = me.getX();
					SharedImage.y2 = me.getY();
					if(me.isShiftDown() == false)
					{
						SharedImage.x++;
						display.repaint();
					}
					else
					{
						SharedImage.x = 1;
					}
				}
			}
		});
		start();
	}
	
	private void start()
	{
		runner = new Runner();
		running = true;
		runner.start();
	}
	
	/**
	 * Clears running first, so delay throws once the interrupt wakes its sleep; join waits at most
	 * 200 ms. getGraphics returns null for a panel that is not displayable, and that failure is
	 * swallowed along with any other.
	 */
	private void stop()
	{
		running = false;
		runner.interrupt();
		try
		{
			runner.join(200);
		}
		catch (final InterruptedException ie)
		{
		}
		try
		{
			display.getGraphics().dispose();
		}
		catch (final Exception e)
		{
		}
	}
	
	/**
	 * Checks running both before and after sleeping. An interrupt ends the sleep early and is
	 * swallowed, leaving the second check to end the thread.
	 */
	private void delay(final int msec)
	{
		if (!running)
		{
			throw new ThreadTerminationException();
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
	
	
	private class Runner extends Thread
	{
		public void run()
		{
			try
			{	

				while(running)
				{	
					delay(1000);
				}
			}
			catch (final ThreadTerminationException te)
			{
			}
			finally
			{
				// Left false however the loop ends.
				running = false;	
			}
		}
	}


}
