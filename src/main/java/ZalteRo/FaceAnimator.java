/*
 * Animates a face made of three layered image sequences (eyes, eyelids and lips) and draws it on
 * request. Nearly all state is static, so every animator, ChatCanvas and the static setters share
 * one expression, one speed, one image set and one set of positions. run loops on its own thread:
 * each tick counts down one timer per part, advances that part's frame when its timer expires,
 * asks the canvas to repaint and sleeps frameDelay ms. drawFace picks each image from a frame map,
 * using the current state as the row and the part's frame as the column.
 */
package ZalteRo;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The FaceAnimator class animates a face.
 *
 */
final class FaceAnimator implements Runnable
{
    /**
     * Milliseconds slept after each tick, read again every tick, so a change applies on the next
     * frame. The step methods keep it between 20 and 200, but setExpression and setReaction may
     * set lower values directly.
     */
    static int frameDelay = 20;

    /// Bounds of drawing area
    int offsetX;
    int offsetY;

    int width;        
    int screenHeight;
    /**
     * Static, so the width of the most recently constructed animator decides every part position.
     */
    static int screenWidth = 0;
    /**
     * Eye steps left in the current state; when it runs out, advanceEyeFrame drops the state to 1.
     */
    static int stateTimer = 10;
    /**
     * Row of every frame map, 0 to 3; ChatCanvas also reads it to choose the drifting background
     * channel.
     */
    static int state = 0;

    /**
     * Placeholders; the constructor replaces the eye positions and eye width.
     */
    static int eyeLeftX = 2;
    static int eyeRightX = 2;       
    static int eyeY = 15;            
    static int eyeWidth = 31;
    /**
     * Ticks left before the next eye step; with a reset of 10, the eyes advance every 11 ticks.
     */
    static int blinkTimer = 0;           
    static int blinkTimerReset = 10;
    /**
     * Flipped on each eye step, so bobOffset alternates between 1 and 0.
     */
    static int bobDirection = -1;
    static int bobOffset = 0;
    /**
     * While nonzero the eye frame holds still; setExpression sets it back to 0.
     */
    static int paused = 0;
    /**
     * The eye arrays have 21 slots but the constructor fills only 0 to 10, so eyeFrameMap entries
     * must stay within 0 to 10.
     */
    static int eyeFrameCount = 21;
    static int eyeFrame = 0;       
    /**
     * Every frame counter wraps at 20, the length of each map row.
     */
    static int eyeFrameLimit = 20;
    protected static Image[] leftEyeImages = new Image[eyeFrameCount];
    protected static Image[] rightEyeImages = new Image[eyeFrameCount];

    /**
     * One row per state and 20 columns per row; each entry is the index of the image drawn at that
     * step, and the left and right eyes use the same index.
     */
    static int[][] eyeFrameMap = 
    {
        {0,1,0,1,2,3,2,0,1,0,1,2,4,3,2,1,0,4,5,4},
        {5,6,5,6,6,5,6,5,5,6,5,6,5,6,5,6,6,5,6,5},
        {0,2,1,2,0,1,0,2,3,0,3,2,3,1,0,2,0,1,2,1},
        {3,4,7,8,9,4,3,7,10,3,4,3,4,3,4,3,4,2,3,4}
    };

    static int lidX = 2;
    static int lidRightX = 2;       
    static int lidY = 15;            
    static int lidWidth = 31;
    static int lidTimer = 0;           
    /**
     * With a reset of 20, the eyelids advance every 21 ticks.
     */
    static int lidTimerReset = 20;
    static int lidDirection = -1;
    static int lidOffset = 0;
    static int lidPaused = 0;
    /**
     * Seven lid images are loaded, so lidFrameMap entries must be 0 to 6.
     */
    static int lidFrameCount = 7;
    static int lidFrame = 0;       
    static int lidFrameLimit = 20;
    protected static Image[] leftLidImages = new Image[lidFrameCount];
    protected static Image[] rightLidImages = new Image[lidFrameCount];

    static int[][] lidFrameMap = 
    {
        {1,2,3,4,3,4,3,2,1,2,1,3,2,1,2,3,4,3,1,2},
        {3,4,3,4,3,4,3,4,4,3,4,3,3,4,3,4,4,3,4,3},
        {3,2,2,3,3,2,3,2,3,2,2,3,2,2,3,2,3,3,2,3},
        {4,5,6,3,4,5,6,5,6,5,4,5,6,5,5,4,3,4,5,6}
    };

    static int lipsX = 2;
    /**
     * Never recomputed, so the mouth sits 80 pixels down whatever the height.
     */
    static int lipsY = 80;            
    static int lipsWidth = 31;
    static int lipsTimer = 0;           
    /**
     * With a reset of 15, the lips advance every 16 ticks.
     */
    static int lipsTimerReset = 15;
    static int lipsDirection = -1;
    static int lipsOffset = 0;
    static int lipsPaused = 0;
    /**
     * Nine lip images are loaded, so lipsFrameMap entries must be 0 to 8.
     */
    static int lipsFrameCount = 9;
    static int lipsFrame = 0;           
    static int lipsFrameLimit = 20;
    protected static Image[] lipsImages = new Image[lipsFrameCount];

    static int[][] lipsFrameMap = 
    {
        {0,1,2,3,4,5,6,7,8,7,8,7,6,5,4,3,2,1,0,1},
        {3,4,3,4,3,4,3,4,4,3,4,3,3,4,3,4,4,3,4,3},
        {3,2,1,0,1,2,3,2,3,2,0,1,0,2,3,2,3,3,2,3},
        {4,5,6,7,6,7,6,5,6,5,7,5,7,6,5,6,4,5,5,8}
    };

    /**
     * Asked to repaint after each tick.
     */
    Canvas canvas;

    /**
     * run checks it once per tick, so setting it ends the loop after the current sleep.
     */
    public boolean stopped;

    /**
     * Increase the delay between frames, which slows down the animation.
     */
    static final void increaseDelay() {
        // For example 190 becomes 200, and 200 stays at 200.
        frameDelay += 10;
        if (frameDelay > 200) frameDelay = 200;
    }

    /**
     * Decrease the delay between frames, which should speed up the animation.
     */
    static final void decreaseDelay() {
        // For example 30 becomes 20; from 12, as left by setExpression(0), it would go to 2 and is
        // raised back to 20.
        frameDelay -= 10;
        if (frameDelay < 20) frameDelay = 20;
    }
    
    /**
     * Called on key presses: it picks the state row, how many eye steps that state lasts before
     * falling back to state 1, and the speed, and it clears paused so the eyes resume. Case 3 maps
     * to state 1, so this method never selects state 3.
     */
    static final void setExpression(int expression) {
        paused = 0;
        switch (expression) {                                                   
            case 0://doute
                state = 0;                                                      
                // A stateTimer of 30 lasts 31 eye steps, about 31 x 11 x 12 = 4092 ms at this
                // frameDelay if each tick takes no extra time.
                stateTimer = 30;                                                
                frameDelay = 12;                                                
                break;                                                          
            case 1://parle                                                        
                state = 0;                                                      
                stateTimer = 35;//durée                                                   
                frameDelay = 25;                                                
                break;
            case 2://OK                                                   
                state = 2;                                                      
                stateTimer = 30;                                                
                // A relative change: frameDelay drops by 10 but not below 20.
                decreaseDelay();
                break;                                                          
            case 3://NON                                                          
                state = 1;                                                      
                stateTimer = 30;//durée                                                
                frameDelay = 10;                                                
                break; 
            case 4://question
                state = 0;                                                      
                stateTimer = 30;                                                
                increaseDelay();
                break; 
            default:                                         
                state = 0;                                                      
                stateTimer = 30;                                                
                frameDelay = 25;                                                
                break;                                                          
        }                                                                       
    }

    /**
     * Works like setExpression with other timers and speeds, but leaves paused as it is, and case
     * 3 selects state 3, the row that makes ChatCanvas drift its red channel.
     */
    static final void setReaction(int expression) {                             
        switch (expression) {                                                       
            case 0://doute
                state = 0;                                                      
                stateTimer = 25;                                                
                frameDelay = 15;
                break;
            case 1:
                state = 1;                                                      
                stateTimer = 25;                                                
                frameDelay = 25;                                                
                break;
            case 2://OK                                                   
                state = 2;                                                      
                stateTimer = 30;                                                
                decreaseDelay();
                break;                                                          
            case 3://NON
                state = 3;                                                      
                stateTimer = 20;                                                
                frameDelay = 10;                                                
                break;
           default:                                         
                state = 0;                                                      
                stateTimer = 20;                                                
                frameDelay = 25;                                                
                break;                                                          
        }                                                                       
    }

    /**
     * Construct a new animator.
     */
    FaceAnimator(Canvas canvas, int offsetX, int offsetY, int width, int height)
    {
        this.canvas = canvas;

        // Store offsets and size
        this.offsetX = offsetX+1;
        // Both offsets end up one pixel in from the given origin.
        this.offsetY = offsetY+1;

        this.width =  width;
        this.screenHeight = height;
        // Each construction overwrites the shared width, and every part position computed below
        // derives from it.
        screenWidth = this.width;

        // Load face animation frames
        try {
            // Fills indices 0 to 10 only; a missing file ends the constructor with a
            // RuntimeException.
            leftEyeImages[0] = Image.createImage("/img/Eye01L.png");             
            leftEyeImages[1] = Image.createImage("/img/Eye02L.png");             
            leftEyeImages[2] = Image.createImage("/img/Eye03L.png");                  
            leftEyeImages[3] = Image.createImage("/img/Eye04L.png");             
            leftEyeImages[4] = Image.createImage("/img/Eye05L.png");             
            leftEyeImages[5] = Image.createImage("/img/Eye06L.png");                       
            leftEyeImages[6] = Image.createImage("/img/Eye07L.png");             
            leftEyeImages[7] = Image.createImage("/img/Eye08L.png");             
            leftEyeImages[8] = Image.createImage("/img/Eye09L.png");
            // Frames 9 and 10 use the same file for both eyes.
            leftEyeImages[9] = Image.createImage("/img/Eye10LR.png");             
            leftEyeImages[10] = Image.createImage("/img/Eye11LR.png");
        }                                                               
        catch (IOException ex) {                                        
            throw new RuntimeException("Unable to load EyeLi: " + ex);  
        }                                                               

        try {
            rightEyeImages[0] = Image.createImage("/img/Eye01R.png");             
            rightEyeImages[1] = Image.createImage("/img/Eye02R.png");             
            rightEyeImages[2] = Image.createImage("/img/Eye03R.png");
            rightEyeImages[3] = Image.createImage("/img/Eye04R.png");             
            rightEyeImages[4] = Image.createImage("/img/Eye05R.png");             
            rightEyeImages[5] = Image.createImage("/img/Eye06R.png");              
            rightEyeImages[6] = Image.createImage("/img/Eye07R.png");             
            rightEyeImages[7] = Image.createImage("/img/Eye08R.png");             
            rightEyeImages[8] = Image.createImage("/img/Eye09R.png"); 
            rightEyeImages[9] = Image.createImage("/img/Eye10LR.png");             
            rightEyeImages[10] = Image.createImage("/img/Eye11LR.png");                                                              
        }                                                               
        catch (IOException ex) {                                        
            throw new RuntimeException("Unable to load Eyei: " + ex);  
        }                                                               

        // Eye placement assumes every eye frame is as wide as the first.
        eyeWidth = leftEyeImages[0].getWidth();

        // Centres each eye in its half of the width: with a width of 176 and eyes 40 wide, the
        // left eye is at (88-40)/2 = 24 and the right eye at 88+24 = 112.
        eyeLeftX = (screenWidth/2-eyeWidth)/2;
        eyeRightX = screenWidth/2+eyeLeftX;
        // The vertical positions are fixed values, not derived from the height.
        eyeY = 40;

        // Load eyelid animation frames
        try {
            leftLidImages[0] = Image.createImage("/img/SCil00L.png");             
            leftLidImages[1] = Image.createImage("/img/SCil01L.png");             
            leftLidImages[2] = Image.createImage("/img/SCil02L.png");                  
            leftLidImages[3] = Image.createImage("/img/SCil03L.png");             
            leftLidImages[4] = Image.createImage("/img/SCil04L.png");             
            leftLidImages[5] = Image.createImage("/img/SCil05L.png");                       
            leftLidImages[6] = Image.createImage("/img/SCil06L.png");             

            rightLidImages[0] = Image.createImage("/img/SCil00R.png");             
            rightLidImages[1] = Image.createImage("/img/SCil01R.png");             
            rightLidImages[2] = Image.createImage("/img/SCil02R.png");                  
            rightLidImages[3] = Image.createImage("/img/SCil03R.png");             
            rightLidImages[4] = Image.createImage("/img/SCil04R.png");             
            rightLidImages[5] = Image.createImage("/img/SCil05R.png");                       
            rightLidImages[6] = Image.createImage("/img/SCil06R.png");             
        }
        catch (IOException ex) {
            throw new RuntimeException("Unable to load SCil: " + ex);
        }

        lidWidth = leftLidImages[0].getWidth();

        // Lids are centred in each half the same way as the eyes.
        lidX = (screenWidth/2-lidWidth)/2;
        lidRightX = screenWidth/2+lidX;
        lidY = 30;

        // Load Bouche animation frames
        try {
            lipsImages[0] = Image.createImage("/img/Lips00.png");             
            lipsImages[1] = Image.createImage("/img/Lips01.png");             
            lipsImages[2] = Image.createImage("/img/Lips02.png");                  
            lipsImages[3] = Image.createImage("/img/Lips03.png");             
            lipsImages[4] = Image.createImage("/img/Lips04.png");             
            lipsImages[5] = Image.createImage("/img/Lips05.png");                       
            lipsImages[6] = Image.createImage("/img/Lips06.png");             
            lipsImages[7] = Image.createImage("/img/Lips07.png");             
            lipsImages[8] = Image.createImage("/img/Lips08.png");             
        }
        catch (IOException ex) {
            throw new RuntimeException("Unable to load Lips: " + ex);
        }

        lipsWidth = lipsImages[0].getWidth();
        // Centres the lips: a width of 176 and lips 50 wide give 88-25 = 63.
        lipsX = screenWidth/2 -lipsWidth/2;
    }

    public final void run()
    {
    	// Cleared at the start, so an animator that was paused earlier runs again on a new thread.
    	stopped = false;

        // Ticks continue until stopped is set; an interrupt only cuts the current sleep short.
        while (!stopped)
        {
            // Update blink logic           
            updateBlink();
            updateLid();
            updateLips();
            // Repaint the canvas
            canvas.repaint();

            try {
                Thread.sleep(frameDelay);
            }                                                                           
            catch (InterruptedException e) {}   
        }
    }

    /**
     * Layers are drawn as eyes, then lids, then lips, so the lids cover the eyes. Each image index
     * comes from the part's map at [state][frame], drawn at the shared static positions.
     */
    final void drawFace(Graphics g) {
        // On Paint :
        g.drawImage(leftEyeImages[eyeFrameMap[state][eyeFrame]], eyeLeftX, eyeY, Graphics.TOP | Graphics.LEFT);
        g.drawImage(rightEyeImages[eyeFrameMap[state][eyeFrame]], eyeRightX, eyeY, Graphics.TOP | Graphics.LEFT);

        g.drawImage(leftLidImages[lidFrameMap[state][lidFrame]], lidX, lidY, Graphics.TOP | Graphics.LEFT);                          
        g.drawImage(rightLidImages[lidFrameMap[state][lidFrame]], lidRightX, lidY, Graphics.TOP | Graphics.LEFT);

        g.drawImage(lipsImages[lipsFrameMap[state][lipsFrame]], lipsX, lipsY, Graphics.TOP | Graphics.LEFT);                          
    }
    
    /**
     * Counts down once per tick. When it expires it flips bobDirection, resets the timer to 10
     * and, unless paused, advances the eye frame. Starting from blinkTimer 0, the first tick
     * already expires.
     */
    final void updateBlink() {
        // Decrement timer
        blinkTimer--;

        // Should we blink?
        if (blinkTimer < 0)
        {
            // Swap direction from down to up or vice versa
            bobDirection = -bobDirection;

            // Increment offset
            bobOffset += bobDirection;

            // Now reset delay
            blinkTimer = blinkTimerReset;

            if(paused == 0) {
               advanceEyeFrame();
            }
        }
    }

    /**
     * Each eye step also uses up one unit of the state's lifetime. Once stateTimer reaches 0 the
     * state becomes 1 with 20 more steps, so an expression set with 30 lasts 31 steps, and state 1
     * then renews itself every 21 steps.
     */
    static final void advanceEyeFrame() {
        eyeFrame++;
        if (eyeFrame >= eyeFrameLimit) {
            eyeFrame = 0;
        }
        
        if(stateTimer <= 0) {
            state = 1;
            stateTimer = 20;
        } else {
            stateTimer--;
        }
        
    }
    
    /**
     * The same countdown as updateBlink, for the lids, on its own timer of 20 and gated by
     * lidPaused; it never changes the state.
     */
    final void updateLid()
    {
        // Decrement timer
        lidTimer--;

        // Should we updateLid?
        if (lidTimer < 0)
        {
            // Swap direction from down to up or vice versa
            lidDirection = -lidDirection;

            // Increment offset
            lidOffset += lidDirection;

            // Now reset delay
            lidTimer = lidTimerReset;

            if(lidPaused == 0) {
               lidFrame++;
               if (lidFrame >= lidFrameLimit) {
                   lidFrame = 0;
               }
            }
        }
    }
    
    /**
     * The lip version of the same countdown, with a timer of 15 and gated by lipsPaused; lipsFrame
     * wraps at 20 like the other parts.
     */
    final void updateLips()
    {
        // Decrement timer
        lipsTimer--;

        // Should we updateLips?
        if (lipsTimer < 0)
        {
            // Swap direction from down to up or vice versa
            lipsDirection = -lipsDirection;

            // Increment offset
            lipsOffset += lipsDirection;

            // Now reset delay
            lipsTimer = lipsTimerReset;

            if(lipsPaused == 0) {
               lipsFrame++;
               if (lipsFrame >= lipsFrameLimit) {
                   lipsFrame = 0;
               }
            }
        }
    }
}
