package dorvalor.lwp.spider3d;

import android.app.Activity;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import net.rbgrn.gl.GLWallpaperService;

/**
 * Also used purely as the wallpaper engine's renderer. Draws a textured square and cube that
 * rotate together.
 */
public class FirecubeProActivity extends GLSurfaceView implements GLSurfaceView.Renderer,GLWallpaperService.Renderer
{
	private Cube cube;
	private Square square;
	private float xrot;				// X Rotation
	private float yrot; 			// Y Rotation
	private float xspeed = 0.3f; 		// X Rotation Speed
	private float yspeed = 0.3f; 		// Y Rotation Speed
	private float z = -5.0f;
	private int filter = 0;	/* Which Filter To Use*/
	private boolean light = true;
	private boolean blend = true;
	private Context context;
	private FloatBuffer lightAmbientBuffer;
	private FloatBuffer lightDiffuseBuffer;
	private FloatBuffer lightPositionBuffer;
	
	private float[] lightAmbient = { 0.5f, 0.5f, 0.5f, 1.0f }; //環境光
	private float[] lightDiffuse = { 1.0f, 1.0f, 1.0f, 1.0f }; //拡散光
	private float[] lightPosition = { 0.0f, 0.0f, 2.0f, 1.0f }; //光源位置
	
	private final float TOUCH_SCALE = 0.2f;
	
	public FirecubeProActivity(Context context)
	{
		super(context);
		
		// Only a view shown in an activity draws on its own thread; the wallpaper engine calls the
		// renderer itself and never attaches this view, so the thread would never stop.
		if (context instanceof Activity)
			setRenderer(this);
		requestFocus();
		setFocusableInTouchMode(true);
		this.context = context;
		
		// setup lighting buffers
		ByteBuffer byteBuf = ByteBuffer.allocateDirect(lightAmbient.length * 4);
		// GL reads these through native pointers, so the buffers must be direct and in native byte
		// order.
		byteBuf.order(ByteOrder.nativeOrder());
		lightAmbientBuffer = byteBuf.asFloatBuffer();
		lightAmbientBuffer.put(lightAmbient);
		// Rewound so that GL reads from the first element.
		lightAmbientBuffer.position(0);
		
		byteBuf = ByteBuffer.allocateDirect(lightDiffuse.length * 4);
		byteBuf.order(ByteOrder.nativeOrder());
		lightDiffuseBuffer = byteBuf.asFloatBuffer();
		lightDiffuseBuffer.put(lightDiffuse);
		lightDiffuseBuffer.position(0);
		
		byteBuf = ByteBuffer.allocateDirect(lightPosition.length * 4);
		byteBuf.order(ByteOrder.nativeOrder());
		lightPositionBuffer = byteBuf.asFloatBuffer();
		lightPositionBuffer.put(lightPosition);
		lightPositionBuffer.position(0);
		
		cube = new Cube();
		square = new Square();
	}
	
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		//lighting
		gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_AMBIENT, lightAmbientBuffer);    //環境光
		gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_DIFFUSE, lightDiffuseBuffer);    //拡散光
		gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_POSITION, lightPositionBuffer);   //光源位置
		gl.glEnable(GL10.GL_LIGHT0);    //光源0を有効に
		
		//Blending
		gl.glColor4f(1.0f, 1.0f, 1.0f, 0.5f);                     //半透明にブレンドするぞ
		// SRC_ALPHA with ONE is additive. With alpha 0.5, each face adds half its colour, so
		// overlaps brighten.
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE); //「半透明」のブレンド方法
		gl.glDisable(GL10.GL_DITHER);

		
		//smooth shading
		gl.glEnable(GL10.GL_TEXTURE_2D);  // テクスチャを有効化
	  	gl.glShadeModel(GL10.GL_SMOOTH); // シェーディングの指定
	  	gl.glClearColor(0, 0, 0, 0.5f);           // 背景色を黒に指定
	 	gl.glClearDepthf(1.0f);            // 深度バッファを初期化、１が一番奥という意味
	  	gl.glEnable(GL10.GL_DEPTH_TEST);  // 深度バッファを有効化
	 	gl.glDepthFunc(GL10.GL_LEQUAL);		// 深度バッファのタイプを指定
	 	gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST); //遠近法補正をいちばんよくするぞ
		
		
		cube.loadGLTexture(gl, this.context);
		square.loadGLTexture(gl, this.context);
	}
	  
	  public void onDrawFrame(GL10 gl) {
		  
		  	square.ChangeTexture(gl, context, false);
		  	
		  	// These are reset every frame, which overrides any values set in onTouchEvent.
		  	blend = true;
		  	light = false;
		  
		  	// Clear Screen And Depth Buffer
		  	gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		  	gl.glLoadIdentity();                // Reset The Current Modelview Matrix
		  
		  	if (light) {
		  		gl.glEnable(GL10.GL_LIGHTING);
		  	}
		  	else {
		  		gl.glDisable(GL10.GL_LIGHTING);
		  	}		
		  	if(blend) {
		  		gl.glEnable(GL10.GL_BLEND);
		  		// Depth testing is off while blending, so hidden faces still add their colour
		  		// instead of being rejected.
		  		gl.glDisable(GL10.GL_DEPTH_TEST);
		  	}
		  	else{
		  		gl.glDisable(GL10.GL_BLEND);
		  		gl.glEnable(GL10.GL_DEPTH_TEST);
		  	}
		  	
		  	gl.glTranslatef(0.0f,0.0f,z);            // Move Into The Screen
		  	gl.glScalef(0.8f, 0.8f, 0.8f);			//Scale down to 80%
		  	gl.glRotatef(xrot,1.0f,0.0f,0.0f);    // Rotate The Cube On It's X Axis
		  	gl.glRotatef(yrot,0.0f,1.0f,0.0f);    // Rotate The Cube On It's Y Axis
		  	
		  	// The square and the cube share the same transform, and the square is drawn first.
		  	square.draw(gl, filter);
		  	cube.draw(gl, filter);
		  	
			// Angles are in degrees and grow without bound. At 60 frames per second, 0.3 per frame
			// is 18 degrees a second.
			xrot += xspeed; // Update The X Rotation Angle
			yrot += yspeed; // Update The Y Rotation Angle
	  }
	  
	  public void onSurfaceChanged(GL10 gl, int width, int height) {
	    if (height == 0) height = 1;  // prevent divide by zero
	    
	    gl.glViewport(0,0,width, height);
	    gl.glMatrixMode(GL10.GL_PROJECTION); // Select The Projection Matrix
 		gl.glLoadIdentity();	// Reset The Projection Matrix
 		
 		//calculate the aspect ratio of the window
 		GLU.gluPerspective(gl, 45.0f,(float)width / height, 0.1f, 100.0f);

 		gl.glMatrixMode(GL10.GL_MODELVIEW);
 		gl.glLoadIdentity(); //Reset the Modelview Matrix
 		

	  }

	  @Override
	  public boolean onKeyUp(int keyCode, KeyEvent event) {
		  return super.onKeyUp(keyCode, event);
	  }
	  
	  private float oldX;
	  private float oldY;
	  
	  @Override
	  public boolean onTouchEvent(MotionEvent event) {
	  	float x = event.getX();
	  	float y = event.getY();
	  	
	  	// Moves in the top tenth are ignored; for example, 80 px at height 800.
	  	final int ignoreRange = getHeight() / 10;
	  	
	  	if (event.getAction() == MotionEvent.ACTION_MOVE) {
	  		float dx = x - oldX;
	  		float dy = y - oldY;
	  		
	  		if (y < ignoreRange) { //when touch begin from top area, ignore screen drag operations
	  			//to avoid Android quick menu conflict
	  		}
	  		else {
	  			// A vertical drag turns about X and a horizontal drag about Y, at 0.2 degrees per
	  			// pixel. A 100 px drag gives 20 degrees.
	  			xrot += dy * TOUCH_SCALE;
		  		yrot += dx * TOUCH_SCALE;
	  		}
	  	}
	  	else if (event.getAction() == MotionEvent.ACTION_UP) {
	  		//calculate the ignore range at top and bottom area
		  	final int ignoreRangeTop = getHeight() / 10;
		  	final int ignoreRangeBottom = getHeight() - ignoreRangeTop;
	  		
	  		// Releasing in the bottom tenth switches blending on (left half) or lighting on (right
	  		// half). Neither is ever switched off here.
	  		if (y > ignoreRangeBottom) {
	  			if (x < getWidth() / 2) {
	  				if (!blend)
	  					blend = true;
	  			}
	  			else {
	  				if (!light)
	  					light = true;
	  			}
	  		}
	  	}
	 
	  	// Updated on every event, including DOWN, so the first MOVE delta is measured from the
	  	// touch point.
	  	oldX = x;
	  	oldY = y;
	  	// Consuming every event keeps MOVE and UP events arriving.
	  	return true;
	  }
	  
}
