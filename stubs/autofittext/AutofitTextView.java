/* Replacement for the app's autofittext.AutofitTextView: hands on to me.grantland's AutofitTextView. */
package autofittext;

import android.content.Context;
import android.util.AttributeSet;

public class AutofitTextView extends me.grantland.widget.AutofitTextView {

    public AutofitTextView(Context context) {
        super(context);
    }

    public AutofitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutofitTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
