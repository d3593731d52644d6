/*
 * Plays the spot's url in the layout's VideoView with standard media controls. start stores the
 * ScenicSpotVO as a serializable extra under "scenicSpot" and initView reads it from the same key,
 * so the two must change together.
 */
package com.valrenex.tnf.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;

import com.valrenex.net.net.common.vo.ScenicSpotVO;
import com.valrenex.tnf.databinding.ActivityPlayerBinding;
import com.mubite.wxditu.R;

/**
 * Plays a scenic spot's live stream (its url).
 */
public class PlayerActivity extends BaseActivity<ActivityPlayerBinding> {

    public static void start(Activity activity, ScenicSpotVO scenicSpotVO) {
        activity.startActivity(new Intent(activity, PlayerActivity.class).putExtra("scenicSpot", scenicSpotVO));
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_player;
    }

    @Override
    public boolean isSubPage() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        StatusBar.fitTitleBar(binding.titleBar, this);
        // The page expects to be opened through start, which supplies this extra.
        ScenicSpotVO vo = (ScenicSpotVO) getIntent().getSerializableExtra("scenicSpot");
        binding.tvTitle.setText(vo.getTitle());
        binding.videoView.setMediaController(new MediaController(this));
        binding.videoView.setVideoURI(Uri.parse(vo.getUrl()));
        binding.videoView.start();
    }

    @Override
    protected void onDestroy() {
        // Playback is stopped before the base teardown so the stream does not keep playing after
        // the page closes.
        binding.videoView.stopPlayback();
        super.onDestroy();
    }
}
