/*
 * Simulates a fire effect on a byte intensity grid and turns it into an RGBA pixel buffer. Update
 * reseeds the bottom rows with random on and off runs, rebuilds the 256-entry palette, and runs
 * three smoothing passes that carry intensity upward. It then writes the visible rows into
 * pixelBuffer. The palette cycles through green, blue, red and magenta bands as current_color
 * advances.
 */
package dorvalor.lwp.spider3d;

import java.nio.ByteBuffer;
import java.util.Random;

public class Fire {
		private static final int iterationsPerFrame = 3;
		private static final int bytesPerPixel = 3;
		private static final int seedLines = 6;
		private static final long seedInterval = 275;
		private int[] colors;
		int r = 0;
		int g = 0;
		int b = 0;
	    int current_color = 0;
		
		private byte[] intensityMap;
		public ByteBuffer pixelBuffer;
		private int[] textureCrop = new int[4];
		private long lastSeedTime = -1;
		private int textureWidth;
		private int textureHeight;
		
		private static Random random = new Random();	
		
	    public Fire(int surfaceWidth, int surfaceHeight) {
	        generateColors();
	        textureWidth =  surfaceWidth;
	        textureHeight = surfaceHeight;
	        textureCrop[0] = 0;
	        textureCrop[1] = seedLines; 
	        textureCrop[2] = textureWidth;
	        textureCrop[3] = textureHeight;
	     
			// The seedLines extra rows below the visible area hold the seeds and give the
			// below-cell lookup room.
			intensityMap = new byte[textureWidth*textureHeight+textureWidth*seedLines];
			// RGBA, 4 bytes per pixel
			pixelBuffer = ByteBuffer.allocate(textureWidth*textureHeight*4);
	        
	    }

		/**
		 * Each call advances current_color by one and wraps at 4000, so each colour band lasts
		 * 1000 calls; e.g. during calls 1000 to 1999 colors[200] is 200, pure blue.
		 */
		private void generateColors() { 
	    	colors = new int[256];
		   
	    current_color++;
	    if (current_color == 4000) current_color = 0;
	    r=0;
	    g=0;
	    b=0;
	    for(int i=255;i>=0;i--) {
	      if (current_color<1000) g=i;
	      if ((current_color<2000)&&(current_color>=1000)) b=i;
	      if ((current_color<3000)&&(current_color>=2000)) r=i;
	      if ((current_color<4000)&&(current_color>=3000)) {r=i;b=i;}
	      int r_n=r<<16;
	      int g_n=g<<8;
	      int b_n=b;
	      colors[i] = r_n|g_n|b_n;
	     }
	    }
		
		private static int nextRandomInt(int max) {
			// Guards max == 0, since Random.nextInt rejects a non-positive bound.
			return max == 0 ? 0 : random.nextInt(max);
		}
	    
	    /**
	     * Fills the bottom four rows, last row first; an on run ends with chance 1 in 20/(line+1)
	     * per pixel (20, 10, 6, 5) and an off run with chance 1 in 9.
	     */
	    private void seedIntensity() {
			int y = intensityMap.length - textureWidth;
			for (int line = 0; line < 4; line++) {
				boolean on = random.nextBoolean();
				for (int x = 0; x < textureWidth; x++) {
					if ((on && nextRandomInt(20 / (line + 1)) == 0) || (!on && nextRandomInt(9) == 0)) {
						on = !on;
					}
					intensityMap[y + x] = (byte) (on ? 255 : 0);
				}
				y -= textureWidth;
			}
		}
	    
	    /**
	     * From the second-to-last row up to row 1, each cell becomes the average of itself, its
	     * left and right neighbours and the cell below, dividing by 3 at the edges, where the
	     * missing neighbour counts as 0.
	     */
	    private void iterateIntensity() {
			int y = intensityMap.length - textureWidth * 2,v,v1,v2,v3,v4,x;
			
			for (; y > 0; y -= textureWidth) 
				for (x = 0; x < textureWidth; x++) {
				
					v1 = unsignedByte(intensityMap[y + x]);
					
					v2 = x < textureWidth - 1 ? unsignedByte(intensityMap[y + x + 1]) : 0;
					v3 = x > 0 ? unsignedByte(intensityMap[y + x - 1]) : 0;
				
					v4 = unsignedByte(intensityMap[textureWidth + y + x] );
				
					v = (v1+v2+v3+v4) / (x != 0 && x != textureWidth - 1 ? 4 : 3);
					// E.g. v = 100 gives 100 - 2 + 2 = 100; v = 0 gives -1, clamped to 0; v = 200
					// gives 202, so bright cells climb and dark ones stay dark.
					v = v - (255-v)*2/128 + 2;
				
					if (v > 255)
						v = 255;
					else if (v < 0)
						v = 0;
					
				
					intensityMap[y + x] = (byte) v;
				}
			}

			/**
			 * E.g. (byte) 255 is -1 and returns 255.
			 */
			private static int unsignedByte(byte v) {
				int i = v;
				
				if (i < 0) 
					i += 256;
				
				return i;
			}
			
			private void updatePixelsFromIntensity() {
				pixelBuffer.rewind();
				int pixel;
				// Copies textureHeight rows, from grid row textureHeight up to row 1, bottom
				// first, exactly filling the buffer.
				for (int y = intensityMap.length - textureWidth * seedLines, x; y > 0; y -= textureWidth) 
					for (x = 0; x < textureWidth; x++) {
						
						pixel = pixelFromIntensity(intensityMap[y + x]);			
						pixelBuffer.put((byte) (pixel >> 16));
						pixelBuffer.put((byte) ((pixel >> 8) & 0xff));
						pixelBuffer.put((byte) (pixel & 0xff));							
						pixelBuffer.put((byte) 0xff); //alpha
						
					}
			}

		     
		    private int pixelFromIntensity(byte intensity) {
				return colors[unsignedByte(intensity)];
			}
		        
		    /**
		     * The order matters: the new seed and palette come first, the smoothing passes spread
		     * that seed upward, and the pixels are written from the result.
		     */
		    public void Update() {
				long frameStartTime = System.currentTimeMillis();
				// reseed on every frame
				lastSeedTime = -1;
				
				if (lastSeedTime == -1 || (frameStartTime - lastSeedTime) >= seedInterval) {
					seedIntensity();
					generateColors();
					lastSeedTime = frameStartTime;
				}
				
				for (int i = 0; i < iterationsPerFrame; i++) 
					iterateIntensity();
								
				updatePixelsFromIntensity();
					}
}
