/*
 * Builds invisible physics boundaries in a scene: rettangolo makes a kinematic box body from a
 * rectangle and ties the rectangle to it, while linea makes a line body from tile-grid
 * coordinates. Both make the shape fully transparent, give it a random colour and attach it to the
 * given scene.
 */
package gluten.free.game;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class phiscreabody {
	/**
	 * Both static fields hold only the rectangle and fixture of the latest rettangolo call.
	 */
	public static Rectangle ground;
	public static FixtureDef wallFixtureDef1;
	
	//crea il rettangolo con il body fisico
	public static void rettangolo(int visibile,PhysicsWorld phys,float x1, float y1 ,float width,float height,VertexBufferObjectManager vertexBufferObjectManager,Scene mScene,FixtureDef wallFixtureDef) {
		// Arguments are density, elasticity and friction: no density, a slightly negative bounce
		// and no friction.
		wallFixtureDef1 = PhysicsFactory.createFixtureDef(0, -0.1f, 0.0f);
		
		ground = new Rectangle(x1, y1 , width, height, vertexBufferObjectManager);
		final Body miobody = PhysicsFactory.createBoxBody(phys, ground, BodyDef.BodyType.KinematicBody, wallFixtureDef1);
		
		//il rettangolo resta sempre invisibile
		ground.setAlpha(0);
		float pRed = (float) Math.random();
		float pGreen = (float) Math.random();
		float pBlue = (float) Math.random();
		
		//genera un colore casuale
		ground.setColor(pRed, pGreen, pBlue);

		// The connector copies the body's position to the rectangle each step, but not its
		// rotation.
		phys.registerPhysicsConnector(new PhysicsConnector(ground,
				miobody, true, false));
		final PhysicsHandler physicsHandler1 = new PhysicsHandler(ground);
		ground.registerUpdateHandler(physicsHandler1);
		mScene.attachChild(ground);
	}
	
	//crea la linea con il body fisico, coordinate in celle da 32 pixel
	public static void linea(int visibile,PhysicsWorld phys,int righe,int x1, int y1,int x2, int y2,VertexBufferObjectManager vertexBufferObjectManager,Scene mScene,FixtureDef wallFixtureDef) {
		
		// Each cell is 32 pixels and rows are flipped against righe: with righe 15 and y1 2, the y
		// coordinate is (15 - 2) * 32 = 416.
		Line mialinea = new Line(x1*32,(righe-y1)*32, x2*32,(righe-y2)*32, vertexBufferObjectManager);
		
		PhysicsFactory.createLineBody(phys, mialinea, wallFixtureDef);
		
		
		//la linea resta sempre invisibile
				mialinea.setAlpha(0);
				float pRed = (float) Math.random();
				float pGreen = (float) Math.random();
				float pBlue = (float) Math.random();
				
				//genera un colore casuale
				mialinea.setColor(pRed, pGreen, pBlue);
		mScene.attachChild(mialinea);
		
		
	}
	

}
