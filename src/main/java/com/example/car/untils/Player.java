package com.example.car.untils;

import android.content.Context;
import android.media.MediaPlayer;

import com.taldatec.yf.car.R;

/**
 * 摇一摇的声音: 创建即播放, 播完释放
 */
public class Player {

	public Player(Context context) {
		MediaPlayer player = MediaPlayer.create(context, R.raw.shake_sound_male);
		// create() returns null when the sound can't be opened
		if (player == null) {
			return;
		}
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();
			}
		});
		player.start();
	}
}
