package ralmenix.com.ralmenix.fileview;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ralmenix.com.ralmenix.app.AppController;
import ralmenix.com.ralmenix.lessons.model.ModelForUnitDetaile;

/**
 * Shows the book content of the chapter stored as JSON in the "chapter" preference.
 */
public class BookFragment extends Fragment {
    public static final String TAG = BookFragment.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String chapterJson = AppController.getInstance().getPreference().getString("chapter", "");
        ModelForUnitDetaile.UnitBean.ChaptersBean chapterBean = AppController.getInstance().getGson().fromJson(chapterJson, ModelForUnitDetaile.UnitBean.ChaptersBean.class);

        WebView webView = new WebView(getActivity());
        // Links open inside the view instead of a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(chapterBean.getBook_content());
        return webView;
    }
}
