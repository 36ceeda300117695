/*
 * Compound control that inflates a button and a progress bar from a layout and acts as one
 * download button. Clicks on the inner button reach the listener stored by setOnClickListener, not
 * the layout itself. showProgress and hideProgress switch between grey text on a clear background
 * and the normal coloured button. setProgress writes one value to both the bar and the label.
 */
package com.lordevik.makemoney.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.lordevik.makemoney.R;

public class ProgressButton extends LinearLayout {
    private Button downloadButton;
    private ProgressBar progressBar;
    private OnClickListener clickListener;
    public ProgressButton(Context context) {
        super(context);
        initView(context);
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
       initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_progress,this);
         downloadButton = (Button)findViewById(R.id.download_btn);
         progressBar = (ProgressBar)findViewById(R.id.progressbar);

        downloadButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored listener receives the inner button as its view; with no listener set
                // the click is ignored.
                if(clickListener!=null){
                    clickListener.onClick(downloadButton);
                }
            }
        });
    }

    public void showProgress(){
        progressBar.setVisibility(VISIBLE);
        downloadButton.setBackgroundResource(android.R.color.transparent);
        downloadButton.setTextColor(getResources().getColor(R.color.color_b1b1b1));
    }
    public void hideProgress(){
        downloadButton.setTextColor(getResources().getColor(R.color.color_ffffff));
        downloadButton.setBackgroundResource(R.drawable.login_btn_selector);
        progressBar.setVisibility(INVISIBLE);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        this.clickListener = l;
    }

    public void setProgress(int progress){
        // e.g. 42 sets the label to 42% and the bar's progress to 42.
        setText(progress+"%");
        progressBar.setProgress(progress);
    }
    public void setText(String txt){
        downloadButton.setText(txt);
    }

    /**
     * Only the inner button is enabled or disabled; the layout's own enabled state stays
     * unchanged.
     */
    public void setEnabled(boolean enabled){
        downloadButton.setEnabled(enabled);
    }
    /**
     * Takes a color resource id, not a color value.
     */
    public void setTextColor(int colorId){
        downloadButton.setTextColor(getResources().getColor(colorId));
    }
    public void setTextSize(float size){
        downloadButton.setTextSize(size);
    }
}
