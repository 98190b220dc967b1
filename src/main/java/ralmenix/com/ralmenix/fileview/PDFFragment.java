/*
 * Downloads and shows the chapter's PDF. onCreateView reads the chapter JSON from the "chapter"
 * preference, takes its PDF URL and shows the app's progress dialog. It then creates a
 * RemotePDFViewPager that reports back through this fragment's DownloadFile.Listener methods. On
 * success a PDFPagerAdapter is opened on the downloaded file and the pager replaces the contents
 * of root. On failure the hidden message view is shown, and both outcomes hide the progress
 * dialog.
 */
package ralmenix.com.ralmenix.fileview;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

import ralmenix.com.ralmenix.R;
import ralmenix.com.ralmenix.app.AppController;
import ralmenix.com.ralmenix.lessons.model.ModelForUnitDetaile;

public class PDFFragment extends Fragment implements DownloadFile.Listener
{
    public static final String TAG = PDFFragment.class.getSimpleName();

    private View rootView;

    /**
     * The URL is kept so that onSuccess can derive the local file name from the same URL that was
     * downloaded.
     */
    private String pdfFile;
    private PDFPagerAdapter adapter;
    private RemotePDFViewPager remotePDFViewPager;

    @BindView(R.id.visible)
    TextView visible;
    @BindView(R.id.root)
    LinearLayout root;


    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        Log.d(TAG, "onAttach");
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        Log.d(TAG, "onDetach");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_pdf, container, false);
        ButterKnife.bind(this, rootView);


        String chapterJson = AppController.getInstance().getPreference().getString("chapter", "");
        ModelForUnitDetaile.UnitBean.ChaptersBean chapterBean = AppController.getInstance().getGson().fromJson(chapterJson, ModelForUnitDetaile.UnitBean.ChaptersBean.class);
        pdfFile = chapterBean.getPDF();


        AppController.getInstance().showProgressDialog(getActivity());
        // This fragment is passed as the listener, so the result arrives in onSuccess or
        // onFailure, which are the only places the progress dialog shown above gets hidden.
        remotePDFViewPager = new RemotePDFViewPager(getActivity(), pdfFile, this);

        return rootView;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }

    @Override
    public void onSuccess(String url, String destinationPath)
    {
        // The download may end after the user has left this screen.
        if (!isAdded()) return;

        // The adapter gets only the file name taken from the URL; for example, a URL ending in
        // /unit1.pdf gives unit1.pdf, so it has to match the name the download saved the file
        // under.
        adapter = new PDFPagerAdapter(getActivity(), FileUtil.extractFileNameFromURL(pdfFile));

        remotePDFViewPager.setAdapter(adapter);

        // Clearing root first leaves the pager as its only child; removeAllViewsInLayout requests
        // no layout, but the addView call that follows does.
        root.removeAllViewsInLayout();
        root.addView(remotePDFViewPager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        AppController.getInstance().hideProgressDialog();
    }

    @Override
    public void onFailure(Exception e)
    {
        // The progress dialog is hidden on this outcome too, and the layout's message view is made
        // visible instead of adding the pager.
        AppController.getInstance().hideProgressDialog();
        visible.setVisibility(View.VISIBLE);
    }

    @Override
    public void onProgressUpdate(int progress, int total)
    {

    }

}
