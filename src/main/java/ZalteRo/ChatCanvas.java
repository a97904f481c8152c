/*
 * Draws the chat screen: a background whose colour drifts with the face animation's state, a
 * full-width animated face, a top strip with a blinking LED and a right-to-left scrolling message,
 * and two soft-key labels near the bottom. Key presses go to the midlet and also set the face
 * expression through FaceAnimator's static methods. The animator runs on its own thread, started
 * by startFaces, and asks this canvas to repaint after each tick. Each paint moves the colour
 * drift, the LED and the scroll on by one step, so their speed follows the repaint rate.
 * pauseFaces and stopFaces end those threads, and stopFaces also drops the animators.
 */
package ZalteRo;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ChatCanvas extends Canvas
{
    /**
     * Used by startFaces to make this canvas the current screen.
     */
    Display display ;
    public ZalteRo_2 midlet;

    /// LED positions and dimensions
    int ledY = 1;
    /**
     * Together with ledY, the top-left corner where the LED image is drawn inside the top strip.
     */
    int ledX = 1;

    /// Scrolling positions
    int scrollX = -16;
    
    /// Background color
    int bgRed = 180;
    /**
     * Starting background colour; each channel moves by its step in paint and is held between 0
     * and 255.
     */
    int bgGreen = 100;
    int bgBlue = 200;

    /**
     * Per-paint change of each channel, either +1 or -1; paint flips the sign when a channel
     * reaches 0 or 255.
     */
    int redStep = 1;
    int greenStep = 1;
    int blueStep = 1;
    /**
     * When false the background keeps its current colour.
     */
    boolean animateColors = true;

    /**
     * Copy of FaceAnimator.state taken in paint; being static, it is shared by every canvas.
     */
    static int faceState = 0;
    /**
     * Static and never reset here, so only the first paint of any canvas takes the one-time branch
     * in paint.
     */
    static int paintCount = 0;
    
    /**
     * Message scrolled across the top strip; set by setScrollText and by setFace(1).
     */
    String scrollText = "";
    String rightSoftText = "Yes";
    String leftSoftText = "No";

    /**
     * Static, so constructing another canvas replaces the array every canvas draws from; the
     * constructor fills only slot 0.
     */
    static FaceAnimator[] faces;
    /**
     * Number of leading slots paint draws: 1 after construction, 0 after stopFaces.
     */
    int faceCount;

    /**
     * LED countdown: paint resets it to ledFrameReset once it reaches 0 and then decrements it, so
     * it cycles from 29 down to 0. Values below 15 show the on image, which gives 15 paints on and
     * 15 off.
     */
    int ledFrame = 0;         
    int ledFrameReset = 30;

    /// Animator values
    int canvasWidth;
    int canvasHeight;
    /**
     * True until startFaces launches the animator threads; pauseFaces sets it back so that
     * startFaces can launch fresh threads.
     */
    boolean paused;

    /**
     * Construct a new canvas.
     */
    public ChatCanvas(Display display, int faceCount, ZalteRo_2 midlet)
    {
        this.display = display;
        this.midlet = midlet;
        
        // Create the array of faces
        faces = new FaceAnimator[faceCount];

        // Create the face filling the canvas above the bottom strip
        canvasWidth = getWidth();
        canvasHeight = getHeight();
        
        int faceWidth = canvasWidth;
        // The face takes the full width and all but the bottom 12 pixels.
        int faceHeight = canvasHeight-12;
        
        // The faceCount passed in must be at least 1 for this slot to exist.
        faces[0] = new FaceAnimator(this, 0, 0, faceWidth, faceHeight);
        
        this.faceCount = 1;
    
        // Starting paused makes the first startFaces call start the animator thread.
        paused = true;

        // Load LED Images
        try {
            // A missing image becomes a RuntimeException, so construction fails instead of
            // painting without the LED.
            ledOnImage = Image.createImage("/images/Ledv1.png");
            ledOffImage = Image.createImage("/images/Ledv2.png");
            Image ledrImage = Image.createImage("/images/Ledr1.png");
            Image ledrOffImage = Image.createImage("/images/Ledr2.png");
        }
        catch (IOException ex) {
            throw new RuntimeException("KO load Image: " + ex);
        }
    }

    /// Images
    protected Image ledOnImage;
    protected Image ledOffImage;
    
    /**
     * Paint the canvas.
     *
     * @param g The graphics surface used to paint
     */
    protected final void paint(Graphics g)
    {
        // Get clip bounds
        int clipX = g.getClipX();
        int clipY = g.getClipY();
        
        int clipWidth = g.getClipWidth();
        int clipHeight = g.getClipHeight();

        // Fills the clip with the starting colour and draws the border on that first paint only.
        if(paintCount==0) {
            g.setColor(bgRed, bgGreen, bgBlue);

            g.fillRect(clipX, clipY,clipWidth, clipHeight);

            // Draw border
            g.setColor(0x66DDFF);                                    
            g.drawRect(0, 0, (canvasWidth - 1), (canvasHeight - 1));
            paintCount++;
        }

        if (animateColors) {
                // RED
                faceState = FaceAnimator.state;
            // The face state picks the one channel that drifts on this paint: 3 red, 2 green, 0
            // blue; state 1 leaves the colour unchanged.
            if (faceState == 3) {
                bgRed += redStep;
                
                // Bounce at the limits: bgRed 254 with step +1 becomes 255, is held there and the
                // step turns to -1, so the next state-3 paint gives 254.
                if (bgRed <= 0) {
                    bgRed = 0;
                    redStep = 1;
                } else if (bgRed >= 255) {
                    bgRed = 255;
                    redStep = -1;
                }
            }

		// GREEN
                if (faceState == 2) {
                    bgGreen += greenStep;                                    
                
                    if (bgGreen <= 0) {                                          
                        bgGreen = 0;                                             
                        greenStep = 1;                                           
                    } else if (bgGreen >= 255) {                                 
                        bgGreen = 255;                                           
                        greenStep = -1;                                          
                    }                                                            

                }                                                                

		// BLUE
                if (faceState == 0) {
                    bgBlue += blueStep;                                    
                
                    if (bgBlue <= 0) {                                          
                        bgBlue = 0;                                             
                        blueStep = 1;                                           
                    } else if (bgBlue >= 255) {                                 
                        bgBlue = 255;                                           
                        blueStep = -1;                                          
                    }                                                            

                }
        }
        
        // Clear background    
        g.setColor(bgRed, bgGreen, bgBlue);

        // Filling the whole clip each time erases the previous face, LED and text before they are
        // redrawn.
        g.fillRect(clipX, clipY,clipWidth, clipHeight);

        // Draw border
        g.setColor(0x66DDFF);                                    
        g.drawRect(0, 0, (canvasWidth - 1), (canvasHeight - 1));

        if(ledFrame<=0) ledFrame = ledFrameReset;
        ledFrame--;

        // Faces are drawn before the top strip, so the strip covers any part of a face inside its
        // top 20 pixels.
        for (int i = 0; i < faceCount; ++i) {
            faces[i].drawFace(g);
        }
        
        g.setColor(50, 100, 100);
        g.fillRect(1, 1, clipWidth-2, 20);
        
        if(ledFrame<15) {
            g.drawImage(ledOnImage, ledX, ledY, Graphics.TOP | Graphics.LEFT);
        } else {
            g.drawImage(ledOffImage, ledX, ledY, Graphics.TOP | Graphics.LEFT);
        }
        
        // The text moves one pixel left per paint, and once scrollX is below -15 it restarts at
        // the clip's right edge; with a width of 176 it runs from 176 down to -16 and then wraps.
        if (scrollX < -15) {
            scrollX = clipWidth;
        } else {
            scrollX--;
        }
        
        // Set Color
        g.setColor(255, 221, 255);
        // Draw Scroll string
        g.drawString(scrollText, scrollX, 2, 0);        
        
        // Draw soft key labels
        g.drawString(leftSoftText, 5, clipHeight-20, 0);        
        // The right label starts 50 pixels from the right edge, and both labels sit 20 pixels
        // above the clip's bottom.
        g.drawString(rightSoftText, clipWidth - 50, clipHeight-20, 0);        
    }

    /**
     * Respond to key events.
     *
     * @param key The key code
     */
    public final void keyPressed(int key)
    {
        // Respond to event
        int action = getGameAction(key);
        
        // UP opens the chat screen, LEFT and RIGHT answer no and yes, FIRE clears the input and
        // DOWN only changes the expression; other keys change nothing but still reach the repaint
        // below.
        switch (action)
        {
            case Canvas.UP:
            	midlet.showChatScreen();
            	FaceAnimator.setExpression(1);
                break;

            case Canvas.LEFT:
            	midlet.sayNo();
            	FaceAnimator.setExpression(4);
                break;

            case Canvas.RIGHT:
            	midlet.sayYes();
            	FaceAnimator.setExpression(2);
                break;

            case Canvas.DOWN:
            	FaceAnimator.setExpression(3);
                break;

            case Canvas.FIRE:
            	midlet.clearInput();
            	FaceAnimator.setExpression(0);
                break;
        }

        // Paint the new state
        repaint();
    }

    /**
     * Stop the faces.
     */
    final void stopFaces()
    {            
        // Stops at the first empty slot, so faces must be packed from index 0. Setting stopped
        // ends each animator's run loop after its current sleep, and clearing the slot means a
        // later startFaces starts nothing.
        for (int i = 0; i < faces.length; ++i)
        {
            // Stop face
            if (faces[i] != null)
            {
                faces[i].stopped = true;
                faces[i] = null;
            }
            else break;
        }

        faceCount = 0;
    }

    /**
     * Pause the faces.
     */
    final void pauseFaces()                                     
    {                                                            
        // Only the threads end; the animators stay in the array so startFaces can run them again
        // on new threads.
        if (!paused)                                                 
        {                                                                           
            paused = true;                                           

            for (int i = 0; i < faces.length; ++i)                   
            {                                       
                // Stop face                    
                if (faces[i] != null) faces[i].stopped = true;
                else break;                                      
            }                                                        
        }                                                            
        repaint();                                                                                                                 
    }                                                                

    /**
     * Show the canvas and start the faces.
     */
    final void startFaces()
    {                                                            
        // The paused check keeps repeated calls from starting a second thread per face.
        if (paused)                                                 
        {                                                                           
            paused = false;
            display.setCurrent(this);
            
            for (int i = 0; i < faces.length; ++i)
            {
                // Start face
                if (faces[i] != null)
                {
                    // A new Thread is needed each time because a finished Thread cannot be
                    // restarted; run clears stopped when it begins.
                    Thread t = new Thread(faces[i]);
                    t.start();
                }
                else break;
            }
        }
        
        repaint();
    }

    public final void setScrollText(String text) {
        this.scrollText = text;
    }

    /**
     * The arrows point to the matching keys: ("Yes", "No") gives "No <-" on the left and "-> Yes"
     * on the right, matching LEFT for no and RIGHT for yes in keyPressed.
     */
    public final void setSoftKeyLabels(String yes, String no) {
        leftSoftText = no + " <-";
        rightSoftText = "-> " + yes;
    }

    /**
     * Sets the animation state through setReaction, which, unlike setExpression, can reach state 3
     * and so the red background drift; type 1 also replaces the scroll text.
     */
    public final void setFace(int faceType) {
        FaceAnimator.setReaction(faceType);
    	if(faceType == 1) this.scrollText = "ZZzzzzzz....";
    }
}
