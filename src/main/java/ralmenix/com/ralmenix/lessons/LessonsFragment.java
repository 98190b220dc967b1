/*
 * Shows the units of the stored subject as a vertical RecyclerView list. onCreateView reads the
 * subject id from the shared preferences, opens the progress dialog through LessonsPresenterCompl
 * and asks it for that subject's units, then attaches a LessonAdpater built over the unit list.
 * Results come back through the LessonsView callbacks: an error closes the dialog and shows the
 * message, and a success closes the dialog and refills the unit list in place before notifying the
 * adapter.
 */
package ralmenix.com.ralmenix.lessons;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import ralmenix.com.ralmenix.R;
import ralmenix.com.ralmenix.app.AppController;
import ralmenix.com.ralmenix.lessons.adapter.LessonAdpater;
import ralmenix.com.ralmenix.lessons.adapter.LessonInnerAdpater;
import ralmenix.com.ralmenix.lessons.model.ModelForChapterDetaile;
import ralmenix.com.ralmenix.lessons.model.ModelForUnitDetaile;
import ralmenix.com.ralmenix.lessons.presenter.LessonsPresenterCompl;
import ralmenix.com.ralmenix.lessons.view.LessonsView;
import ralmenix.com.ralmenix.otpverify.model.ModelForOTP;
import ralmenix.com.ralmenix.utility.DialogUtils;

public class LessonsFragment extends Fragment implements LessonsView {
    public static final String TAG = LessonsFragment.class.getSimpleName();
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private LessonAdpater adapter;
    /**
     * Backing list handed to the LessonAdpater constructor; only unitDetailSuccess fills it, so it
     * stays empty until the server answers.
     */
    private List<ModelForUnitDetaile.UnitBean> unit = new ArrayList<>();
    private List<ModelForChapterDetaile.ChapterBean> chapter = new ArrayList<>();
    private View rootView;
    private LinearLayoutManager layoutManager, inner_layoutManager;
    private ModelForOTP modelForOTP;
    private String subject_id;
    private LessonInnerAdpater inner_adapter;
    private LessonsPresenterCompl lessonsPresenterCompl;

    public LessonsFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.d(TAG, "onAttach");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.d(TAG, "onDetach");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_lesson, container, false);

        // Binding must run right after inflation, because recyclerView stays null until
        // ButterKnife assigns it, and it is used below.
        ButterKnife.bind(this, rootView);

        modelForOTP = AppController.getInstance().getGson().fromJson(AppController.getInstance().getPreference().getString("login_json_data", ""), ModelForOTP.class);
        // The subject is the one MainActivity stored, as in StudyFragment.
        subject_id = AppController.getInstance().getPreference().getString("subject_id", "");

        // The presenter gets this fragment as its LessonsView, the interface whose callbacks are
        // implemented below.
        lessonsPresenterCompl = new LessonsPresenterCompl(this);
        lessonsPresenterCompl.setProgressBarVisiblity(1);
        lessonsPresenterCompl.getUnitDetail(subject_id);

        layoutManager = new LinearLayoutManager(getActivity());
        adapter = new LessonAdpater(getActivity(), unit);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onSetProgressBarVisibility(int visiblity) {
        // Shows the shared AppController progress dialog; unitDetailSuccess and
        // unitDetailServerError are the places that hide it again.
        AppController.getInstance().showProgressDialog(getActivity());
    }

    @Override
    public void unitDetailServerError(String message) {
        AppController.getInstance().hideProgressDialog();
        DialogUtils.showDialog(getActivity(), message);
    }

    @Override
    public void unitDetailSuccess(ModelForUnitDetaile modelForUnitDetaile) {
        AppController.getInstance().hideProgressDialog();
        // The unit list is replaced only when isError() returns true; any other response leaves it
        // as it was. clear and addAll change the same list object the adapter was built with
        // instead of assigning a new list to the field.
        if (modelForUnitDetaile.isError()) {
            unit.clear();
            unit.addAll(modelForUnitDetaile.getDatabeen());

            adapter.notifyDataChanged();
        }
    }
}
