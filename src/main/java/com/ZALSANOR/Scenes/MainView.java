/*
 * Title screen: a full-screen background, a Play button and the drums sound on entry. The button
 * calls actionPlay, which fades to the play scene. scene() wraps a new layer in a scene for the
 * director.
 */
package com.ZALSANOR.Scenes;

import com.ZALSANOR.Objects.BsButton;
import com.ZALSANOR.iWarCopter.G;
import com.ZALSANOR.iWarCopter.R;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.ccColor3B;

public class MainView extends CCLayer {

	/** 씬 만들기*/
	public static CCScene scene(){
		CCScene scene = CCScene.node_2();
		scene.addChild(new MainView());
		return scene;
	}
	
	/** Constructor */
	public MainView(){
		// The layer takes no touches itself, so play is reached only through the button's
		// actionPlay callback.
		isTouchEnabled_ = false;

		//배경 만들기
		CCSprite bgSp = CCSprite.sprite(G._getImg("Menu_Back"));
		G.setScale(bgSp);
		bgSp.setPosition(G.WIN_W/2, G.WIN_H/2);
		addChild(bgSp);
		
		//play button
        BsButton btnPlay = BsButton.button(G._getImg("Play_n"), G._getImg("Play_h"), this, "actionPlay");
        btnPlay.setPosition(G._getX(760.0f), G._getY(190.0f));
        addChild(btnPlay);

        G.playSound(R.raw.drums);
	}
	
    /** Play */
    public void actionPlay(Object sender)
    {
        // Builds a fresh play scene and replaces this one with a one-second fade through black.
        CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(1.0f, PlayView.scene(), ccColor3B.ccBLACK));    
    }
}
