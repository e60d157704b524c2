/*
 * Text entry screen with a row of colour swatches built at runtime. Tapping a swatch records its
 * colour and recolours the input. Done creates a new StrokeTextView in the static mainText, with
 * the typed text, the chosen colour and the input's typeface. It then returns RESULT_OK with a
 * true boolean extra keyed by Constants.textview. The caller reads the text from mainText, not
 * from the intent.
 */
package com.mirotix;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bravarel.flowers.videomaker.R;

/**
 * The text screen: the user types a text and taps a colour swatch. Done builds mainText from them
 * and returns RESULT_OK with Constants.textview set to true; back returns nothing.
 */
public class Text_Activity2 extends AppCompatActivity {
    /**
     * Replaced on every done, and created with this activity as its context.
     */
    public static StrokeTextView mainText;
    private static final int[] COLOURS = {0xFFFFFFFF, 0xFFFFEB3B, 0xFFE91E63, 0xFF2196F3, 0xFF4CAF50};
    /**
     * Starts as the first swatch colour, so pressing done without tapping a swatch uses that
     * colour.
     */
    private int colour = COLOURS[0];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        final EditText input = findViewById(R.id.text_input);
        input.setTextColor(colour);
        LinearLayout row = findViewById(R.id.colour_row);
        // Swatch side is 40 dp in pixels: density 2 gives 80 px, with 16 px margins on each side.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        // Each listener captures its own final copy of c.
        for (final int c : COLOURS) {
            View swatch = new View(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 5, 0, size / 5, 0);
            swatch.setLayoutParams(params);
            swatch.setBackgroundColor(c);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    colour = c;
                    input.setTextColor(c);
                }
            });
            row.addView(swatch);
        }
        findViewById(R.id.text_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new view is built each time, so a text from an earlier visit is not reused.
                mainText = new StrokeTextView(Text_Activity2.this);
                mainText.setText(input.getText().toString());
                mainText.setTextColor(colour);
                mainText.setTypeface(input.getTypeface());
                setResult(RESULT_OK, new Intent().putExtra(Constants.textview, true));
                finish();
            }
        });
    }
}
