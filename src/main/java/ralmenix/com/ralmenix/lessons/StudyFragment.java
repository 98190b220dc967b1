/*
 * Shows the stored subject's units as an expandable list in which each unit opens into its
 * chapters. onCreateView reads the subject id from the shared preferences, opens the progress
 * dialog through LessonsPresenterCompl and requests that subject's units. The LessonsView
 * callbacks close the dialog and either show the error message or build a ThreeLevelListAdapter
 * from the response. After that adapter is set, a group-expand listener collapses the previously
 * opened unit.
 */
package ralmenix.com.ralmenix.lessons;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import ralmenix.com.ralmenix.R;
import ralmenix.com.ralmenix.app.AppController;
import ralmenix.com.ralmenix.lessons.adapter.LessonAdpater;
import ralmenix.com.ralmenix.lessons.adapter.ThreeLevelListAdapter;
import ralmenix.com.ralmenix.lessons.model.ModelForUnitDetaile;
import ralmenix.com.ralmenix.lessons.presenter.LessonsPresenterCompl;
import ralmenix.com.ralmenix.lessons.view.LessonsView;
import ralmenix.com.ralmenix.otpverify.model.ModelForOTP;
import ralmenix.com.ralmenix.utility.DialogUtils;

public class StudyFragment extends Fragment implements LessonsView {
    public static final String TAG = StudyFragment.class.getSimpleName();

    @BindView(R.id.expandible_listview)
    ExpandableListView expandableListView;

    private LessonAdpater adapter;
    private List<ModelForUnitDetaile.UnitBean> unit = new ArrayList<>();
    private View rootView;
    private LinearLayoutManager layoutManager;
    private ModelForOTP modelForOTP;
    private String subject_id;
    List<LinkedHashMap<String, String[]>> data = new ArrayList<LinkedHashMap<String, String[]>>();
    private LessonsPresenterCompl lessonsPresenterCompl;
    /**
     * Chapter lists per unit, kept in the same order as the unit titles so that index i of both
     * describes the same unit.
     */
    List<List<ModelForUnitDetaile.UnitBean.ChaptersBean>> secondLevel = new ArrayList<>();

    public StudyFragment() {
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
        rootView = inflater.inflate(R.layout.fragment_study, container, false);
        ButterKnife.bind(this, rootView);

        subject_id = AppController.getInstance().getPreference().getString("subject_id", "");

        modelForOTP = AppController.getInstance().getGson().fromJson(AppController.getInstance().getPreference().getString("login_json_data", ""), ModelForOTP.class);

        lessonsPresenterCompl = new LessonsPresenterCompl(this);
        lessonsPresenterCompl.setProgressBarVisiblity(1);
        lessonsPresenterCompl.getUnitDetail(subject_id);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onSetProgressBarVisibility(int visiblity) {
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
        if (modelForUnitDetaile.isError()) {
            // Unit titles, collected in step with secondLevel: each loop pass adds one title and
            // that unit's chapter list, so a response of three units gives three titles and three
            // chapter lists at matching positions.
            List<String> parentData = new ArrayList<String>();
            List<ModelForUnitDetaile.UnitBean> databeen = modelForUnitDetaile.getDatabeen();
            for (ModelForUnitDetaile.UnitBean bean : databeen) {
                parentData.add(bean.getUnits());
                secondLevel.add(bean.getChapters());
            }

            // The titles are passed as an array sized to parentData, together with the per-unit
            // chapter lists.
            ThreeLevelListAdapter threeLevelListAdapterAdapter = new ThreeLevelListAdapter(getActivity(),parentData.toArray(new String[parentData.size()]),secondLevel);
            expandableListView.setAdapter(threeLevelListAdapterAdapter);

            // keep only one unit expanded at a time
            expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                // Position of the last expanded unit, held by this listener instance; -1 means
                // none has been expanded yet. Each successful response installs a new listener, so
                // this starts over at -1.
                int previousGroup = -1;

                @Override
                public void onGroupExpand(int groupPosition) {
                    // Expanding unit 3 while unit 0 is open collapses 0 and records 3; expanding
                    // the recorded unit again skips the collapse, since it is then the only one
                    // open.
                    if(groupPosition != previousGroup)
                        expandableListView.collapseGroup(previousGroup);
                    previousGroup = groupPosition;
                }
            });
        }
    }
}
