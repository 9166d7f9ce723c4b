// Stand-in for the JChat module's chat screen. The IM service is not here: the screen shows the
// conversation title and says that chat is unavailable; nothing is sent.
package jiguang.chat.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class ChatActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("conv_title");
        if (title != null) {
            setTitle(title);
        }
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("聊天服务不可用");
        setContentView(text);
    }
}
