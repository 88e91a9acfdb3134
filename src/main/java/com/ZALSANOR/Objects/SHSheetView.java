/*
 * Shows a centered modal panel with three buttons. setSheetStyle chooses which buttons are
 * visible, and each button reports a kAction code to the delegate and then hides the sheet.
 * Continue and Restart share one spot, and no style shows both. Handlers are bound by method-name
 * strings, so renaming them breaks the buttons.
 */
package com.ZALSANOR.Objects;

import com.ZALSANOR.iWarCopter.G;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGSize;

public class SHSheetView extends CCSprite {
	
	public final static int kActionContinue = 0;
	public final static int kActionMenu = 1;
	public final static int kActionRestart = 2;
	
	public final static int SheetStyleNo = 0;
	public final static int SheetStylePause = 1;
	public final static int SheetStyleGameOver = 2;
	public final static int SheetStyleSuccess = 3;

	BsButton m_btnContinue;
	BsButton m_btnMenu;
	BsButton m_btnRestart;
	
	SHSheetViewDelegate m_delegate;
	int m_sheetStyle;
	
	public SHSheetView (SHSheetViewDelegate delegate) {
		super(G._getImg("Option_Back"));
		
		G.setScale(this);
		
		setPosition(G.WIN_W / 2, G.WIN_H / 2);
		
		CGSize sz = getContentSize();
		m_btnMenu = BsButton.button(G._getImg("Menu_No"), G._getImg("Menu_Pr"), this, "actionMenu", false);
		m_btnMenu.setPosition(sz.width / 2, sz.height * 4 / 7);
		addChild(m_btnMenu, 1);
		
		m_btnContinue = BsButton.button(G._getImg("Continue_n"), G._getImg("Continue_h"), this, "actionContinue", false);
		m_btnContinue.setPosition(sz.width / 2, sz.height / 3);
		addChild(m_btnContinue, 1);
		
		m_btnRestart = BsButton.button(G._getImg("Retry_no"), G._getImg("Retry_Pr"), this, "actionRestart", false);
		m_btnRestart.setPosition(sz.width / 2, sz.height / 3);
		addChild(m_btnRestart, 1);
		
		m_delegate = delegate;
	}
	
	/**
	 * Success and GameOver show the same buttons. SheetStyleNo hides only the sheet and leaves the
	 * buttons' flags as they were, and any other value changes nothing.
	 */
	public void setSheetStyle(int n) {
		switch(n) {
		case SheetStyleNo:
			setVisible(false);
			break;
		case SheetStylePause:
			setVisible(true);
			m_btnContinue.setVisible(true);
			m_btnMenu.setVisible(true);
			m_btnRestart.setVisible(false);
			break;
		case SheetStyleGameOver:
			setVisible(true);
			m_btnContinue.setVisible(false);
			m_btnMenu.setVisible(true);
			m_btnRestart.setVisible(true);
			break;
		case SheetStyleSuccess:
			setVisible(true);
			m_btnContinue.setVisible(false);
			m_btnMenu.setVisible(true);
			m_btnRestart.setVisible(true);
			break;
		}
	}
	
	/**
	 * The delegate runs before setVisible(false), so a delegate that reshows the sheet through
	 * setSheetStyle has it hidden again right after.
	 */
	public void actionContinue(Object sender) {
		m_delegate.actionSheetDelegate(this, kActionContinue);
		setVisible(false);
	}
	public void actionMenu(Object sender) {
		m_delegate.actionSheetDelegate(this, kActionMenu);
		setVisible(false);
	}
	public void actionRestart(Object sender) {
		m_delegate.actionSheetDelegate(this, kActionRestart);
		setVisible(false);
	}
}
