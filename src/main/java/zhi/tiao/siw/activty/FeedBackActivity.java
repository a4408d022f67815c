/*
 * Collects feedback text and passes it through an ACTION_SEND chooser, so the user picks which
 * installed app sends it; this screen sends nothing itself.
 */
package zhi.tiao.siw.activty;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Toast;

import zhi.tiao.siw.R;
import zhi.tiao.siw.base.BaseActivity;

/**
 * Hands the written feedback to the system's share sheet, then closes.
 */
public class FeedBackActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViews() {
        initTopBar("意见反馈");
        EditText content = findViewById(R.id.content);
        findViewById(R.id.submit).setOnClickListener(v -> {
            String text = content.getText().toString().trim();
            // Blank or all-space input stops here with a toast, and the screen stays open.
            if (text.isEmpty()) {
                Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
            startActivity(Intent.createChooser(send, "意见反馈"));
            // Closes right after the chooser starts, whatever the user picks there.
            finish();
        });
    }
}
