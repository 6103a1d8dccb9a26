/*
 * Drives a drop-down menu held in one container view with five clickable items. The constructor
 * finds the items inside the container, registers this object as their click listener and hides
 * the container. Each click is then routed by view identity to one method of the registered
 * OndropDownButtonListener. Showing and hiding switch the container's visibility and attach a
 * vertical scale animation, and building that animation is what records the "open" or "close"
 * state.
 */
package com.Garbemex.databases;

import android.content.Context;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.Garbemex.AppsLocker.R;

public class DropDown implements android.view.View.OnClickListener {
	public TextView facebook_textview,moreapps_textview,setting_textview,invite_friends_textview,rate_us_textview;
	public View settingscreen,rateus,facebooklike,moreapp,invitefriends;
	private OndropDownButtonListener buttonlistener;
	public Context context; 
	/**
	 * Holds "open" or "close". Only setOpenClose changes it, and MenuDownAnim and MenuUpAnim call
	 * that, so it tracks which animation was last built rather than the container's actual
	 * visibility.
	 */
	public String openClose="close";
	public View myViewContain;
	/**
	 * myViewContain must be set before setbuttons, which looks up every item inside it; hideMenu
	 * then hides the container only if its layout left it VISIBLE.
	 */
	public DropDown(Context mContexts, View myViewContains) {
		myViewContain=myViewContains;
		setbuttons();
		hideMenu();
	}
	
	
	public void setOnbuttonListener(OndropDownButtonListener listener) {
		buttonlistener = listener;
	}
	public void setOpenClose(String openclose)
	{
		openClose=openclose;
	}
	public String getOpenClose()
	{
		return openClose;
	}
	/**
	 * Each of the five clickable ids must exist under the container, since findViewById returns
	 * null for a missing one and the setOnClickListener calls would then throw.
	 */
	private void setbuttons() {
		settingscreen=myViewContain.findViewById(R.id.settingscreen);
		rateus=myViewContain.findViewById(R.id.rateus);
		moreapp=myViewContain.findViewById(R.id.moreapp);
		facebooklike=myViewContain.findViewById(R.id.facebooklike);
		invitefriends=myViewContain.findViewById(R.id.invitefriends);
		setting_textview=myViewContain.findViewById(R.id.settingtext);
		invite_friends_textview=myViewContain.findViewById(R.id.invite_friends_textview);
		moreapps_textview=myViewContain.findViewById(R.id.moreapps_textview);
		rate_us_textview=myViewContain.findViewById(R.id.rate_us_textview);
	    facebook_textview=myViewContain.findViewById(R.id.facebook_textview);
		settingscreen.setOnClickListener(this);
		rateus.setOnClickListener(this);
		facebooklike.setOnClickListener(this);
		moreapp.setOnClickListener(this);
		invitefriends.setOnClickListener(this);
		
	}
	public interface OndropDownButtonListener {
		public void onFblikeClick();

		public void onInviteFriendsClick();

		public void onMoreAppClick();

		public void onSettingClick();

		public void onRatusClick();
	}

	/**
	 * Compares by reference against the stored item views; with no listener set, or for any other
	 * view, the click does nothing.
	 */
	public void onClick(View v) {
		if(buttonlistener != null)
		if (v == settingscreen) {
			buttonlistener.onSettingClick();
		} else if (v == rateus) {
			buttonlistener.onRatusClick();
		} else if (v == facebooklike) {
			buttonlistener.onFblikeClick();
		} else if (v == moreapp) {
			buttonlistener.onMoreAppClick();
		} else if (v == invitefriends) {
			buttonlistener.onInviteFriendsClick();
		}
	}

	public void showHideMenu() {
		// A shown menu is hidden; INVISIBLE or GONE is shown.
		if (myViewContain.getVisibility() == View.VISIBLE) {
			myViewContain.setVisibility(View.GONE);
			myViewContain.setAnimation(MenuUpAnim());

		} else {
			myViewContain.setVisibility(View.VISIBLE);
			myViewContain.setAnimation(MenuDownAnim());

		}
	}

	public void showMenu() {
		if (myViewContain.getVisibility() != View.VISIBLE) {
			myViewContain.setVisibility(View.VISIBLE);
			myViewContain.setAnimation(MenuDownAnim());

		}
	}

	public void hideMenu() {
		if (myViewContain.getVisibility() == View.VISIBLE) {
			myViewContain.setVisibility(View.GONE);
			myViewContain.setAnimation(MenuUpAnim());

		}
	}

	/**
	 * With no pivot given the scale is about the top-left corner, so the height grows from 0 to
	 * full over 500 ms and the menu unrolls downward while the width stays at 1.
	 */
	public ScaleAnimation MenuDownAnim() {
		setOpenClose("open");
		final ScaleAnimation anim = new ScaleAnimation(1f, 1f, 0f, 1f);
		anim.setDuration(500);
		return anim;
	}

	/**
	 * Reverse of MenuDownAnim: the height shrinks from full to 0 toward the top edge, and the
	 * state becomes "close".
	 */
	public ScaleAnimation MenuUpAnim() {
		setOpenClose("close");
		final ScaleAnimation anim = new ScaleAnimation(1f, 1f, 1f, 0f);
		anim.setDuration(500);
		return anim;
	}

}
