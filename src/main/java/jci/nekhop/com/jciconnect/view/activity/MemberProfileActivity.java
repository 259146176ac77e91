/*
 * Shows one member's profile. The member comes in as a serializable intent extra, and only its id
 * is used: it is sent to a presenter. The presenter's callbacks then fill in the header and three
 * lists: experience, college and school. onCreate must build the presenter before setView, because
 * setView ends in getDetails, which shows a progress dialog and sends the request. On success,
 * each list has its location ids turned into "city - state" text before its adapter is set, and a
 * list that is null or empty has its section heading hidden.
 */
package jci.nekhop.com.jciconnect.view.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;

import jci.nekhop.com.jciconnect.R;
import jci.nekhop.com.jciconnect.adapter.CollegeMemberAdapter;
import jci.nekhop.com.jciconnect.adapter.ExperienceMemberAdapter;
import jci.nekhop.com.jciconnect.adapter.SchoolMemberAdapter;
import jci.nekhop.com.jciconnect.common.AuthenticationFailed;
import jci.nekhop.com.jciconnect.common.ShowMessage;
import jci.nekhop.com.jciconnect.common.Utils;
import jci.nekhop.com.jciconnect.model.assets.LocationAssets;
import jci.nekhop.com.jciconnect.model.college.CollegeAdd;
import jci.nekhop.com.jciconnect.model.experience.ExperienceAdd;
import jci.nekhop.com.jciconnect.model.member.MemberProfile;
import jci.nekhop.com.jciconnect.model.school.SchoolAdd;
import jci.nekhop.com.jciconnect.presenter.MemberProfilePresenter;
import jci.nekhop.com.jciconnect.presenter.ipresenter.IMemberProfilePresenter;
import jci.nekhop.com.jciconnect.utils.SharedPref;
import jci.nekhop.com.jciconnect.view.iview.IMemberProfileView;

public class MemberProfileActivity extends AppCompatActivity implements IMemberProfileView {
    private ImageView imgProfile;
    private TextView tvName, tvPosition, tvEmail,tvExperience,tvCollege,tvSchool;
    private Toolbar toolbar;
    RecyclerView rvExperience,rvCollege,rvSchool;
    ProgressDialog progressDialog;
    IMemberProfilePresenter iMemberProfilePresenter;
    /**
     * Member id read from the intent extra in onCreate; it is the only value passed to the
     * presenter.
     */
    int id;
    /**
     * Profile handed in by the caller; after onCreate reads its id, the screen is filled from the
     * presenter's answer, not from this object.
     */
    MemberProfile memberProfiles;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_member_profile);
        // The launching intent must carry a MemberProfile under "MEMBER"; with no extras or no
        // such value, this line or the next throws.
        memberProfiles =(MemberProfile)getIntent().getExtras().getSerializable("MEMBER");
        id = memberProfiles.getId();
        // Created before setView runs, since setView calls getDetails, which uses this presenter
        // at once.
        iMemberProfilePresenter = new MemberProfilePresenter(this,getApplicationContext());
        setView();
    }

    private void setView() {
        // Built first because getDetails shows it at the end of this method and every callback
        // dismisses it.
        progressDialog = new ProgressDialog(this);

        toolbar = (Toolbar)findViewById(R.id.tb_member_profile);
        toolbar.setTitle("Member Profile");
        setSupportActionBar(toolbar);
        // The up arrow this shows is handled in onOptionsItemSelected, which finishes the screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        tvExperience = (TextView)findViewById(R.id.tv_experience_member_profile);
        tvCollege = (TextView)findViewById(R.id.tv_college_member_profile);
        tvSchool = (TextView)findViewById(R.id.tv_school_member_profile);

        rvExperience = (RecyclerView)findViewById(R.id.rv_experience_member);
        tvEmail = (TextView)findViewById(R.id.tv_email_member_profile);
        tvName = (TextView)findViewById(R.id.tv_name_member_profile);
        tvPosition = (TextView)findViewById(R.id.tv_position_member_profile);
        imgProfile = (ImageView)findViewById(R.id.img_member_profile);
        // Each RecyclerView needs a layout manager before the adapter set in onSuccess can lay out
        // rows.
        rvExperience.setLayoutManager(new LinearLayoutManager(this));

        rvCollege = (RecyclerView)findViewById(R.id.rv_college_member);
        rvCollege.setLayoutManager(new LinearLayoutManager(this));

        rvSchool = (RecyclerView)findViewById(R.id.rv_school_member);
        rvSchool.setLayoutManager(new LinearLayoutManager(this));

        getDetails();
    }

    /**
     * Shows the dialog, then asks for the member; the result comes back through onSuccess,
     * onFailure, onNetworkFailure or onAuthFailed.
     */
    private void getDetails() {
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        iMemberProfilePresenter.getMemberDetails(id);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This local id is the menu item's id and hides the member-id field within this method.
        int id = item.getItemId();

        switch (id){
            case android.R.id.home:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSuccess(MemberProfile memberProfile) {
        // An answer that comes after the screen is gone has nothing left to show.
        if (isDestroyed()) return;
        // A null profile fills in nothing; only the dismiss after this block runs.
        if (memberProfile!=null){

            // A heading is hidden for a null or an empty list, but the set methods differ: null
            // returns before any adapter is set, and an empty list still gets an adapter with no
            // rows.
            if (memberProfile.getExperienceAdd()==null || memberProfile.getExperienceAdd().size()==0){
                tvExperience.setVisibility(View.GONE);
            }
            if (memberProfile.getCollegeAdd()==null || memberProfile.getCollegeAdd().size()==0){
                tvCollege.setVisibility(View.GONE);
            }
            if (memberProfile.getSchoolAdd()==null || memberProfile.getSchoolAdd().size()==0){
                tvSchool.setVisibility(View.GONE);
            }
            setExperience(memberProfile.getExperienceAdd());
            setCollege(memberProfile.getCollegeAdd());
            setSchool(memberProfile.getSchoolAdd());
            // With no avatar a built-in drawable is shown; otherwise Glide loads the avatar value
            // into the image view.
            if (memberProfile.getAvatar() == null) imgProfile.setImageResource(R.drawable.ic_businessman);
            else Glide.with(this).load(memberProfile.getAvatar()).into(imgProfile);
            tvEmail.setText(memberProfile.getEmail());
            // With no last name only the first name shows; otherwise the name is "first last",
            // joined by one space.
            if (memberProfile.getLastName() == null)tvName.setText(memberProfile.getFirstName());
            else  tvName.setText(memberProfile.getFirstName()+" "+ memberProfile.getLastName());
            tvPosition.setText(memberProfile.getRole());
            progressDialog.dismiss();
        }

        // Runs for a null profile too, so the dialog closes whichever branch was taken.
        progressDialog.dismiss();
    }

    /**
     * For each school, scans the location list from the start and compares its location id with
     * the asset id parsed as an int. The first match writes "city - state" into that school and
     * stops the scan; with no match the school's text stays as it was. For example, location id 7
     * with an asset whose id is "7" gets that asset's city and state. A non-numeric asset id makes
     * parseInt throw. The items of the passed list are changed in place before the adapter gets
     * them.
     */
    private void setSchool(ArrayList<SchoolAdd> schoolAdd) {
        if (schoolAdd == null) return;
        // The location list is loaded once for each section, so one onSuccess loads it three
        // times.
        ArrayList<LocationAssets> locationAssets = Utils.getLocation(this);
        for (int i=0;i<schoolAdd.size();i++){
            for (int j=0;j<locationAssets.size();j++){
                if (schoolAdd.get(i).getLocationId()==Integer.parseInt(locationAssets.get(j).getId())){
                    schoolAdd.get(i).setLocationStr(locationAssets.get(j).getCityName()+" - "+locationAssets.get(j).getState());
                    break;
                }

            }
        }
        SchoolMemberAdapter schoolMemberAdapter = new SchoolMemberAdapter(schoolAdd);
        rvSchool.setAdapter(schoolMemberAdapter);
    }

    /**
     * Resolves college locations the same way as setSchool: a linear scan per item, the first
     * match wins, and items with no match are left unchanged.
     */
    private void setCollege(ArrayList<CollegeAdd> collegeAdd) {
        if (collegeAdd == null) return;
        ArrayList<LocationAssets> locationAssets = Utils.getLocation(this);
        for (int i=0;i<collegeAdd.size();i++){
            for (int j=0;j<locationAssets.size();j++){
                if (collegeAdd.get(i).getLocationId()==Integer.parseInt(locationAssets.get(j).getId())){
                    collegeAdd.get(i).setLocationStr(locationAssets.get(j).getCityName()+" - "+locationAssets.get(j).getState());
                    break;
                }

            }
        }
        CollegeMemberAdapter collegeMemberAdapter = new CollegeMemberAdapter(collegeAdd);
        rvCollege.setAdapter(collegeMemberAdapter);
    }

    /**
     * Resolves experience locations the same way, but the id is read through getLocationID.
     */
    private void setExperience(ArrayList<ExperienceAdd> experienceAdd) {
        if (experienceAdd == null) return;
        ArrayList<LocationAssets> locationAssets = Utils.getLocation(this);
        for (int i=0;i<experienceAdd.size();i++){
            for (int j=0;j<locationAssets.size();j++){
                if (experienceAdd.get(i).getLocationID() == Integer.parseInt(locationAssets.get(j).getId())){
                    experienceAdd.get(i).setLocationStr(locationAssets.get(j).getCityName()+" - "+locationAssets.get(j).getState());
                    break;
                }

            }
        }
        ExperienceMemberAdapter experienceMemberAdapter = new ExperienceMemberAdapter(experienceAdd);
        rvExperience.setAdapter(experienceMemberAdapter);
    }

    @Override
    protected void onDestroy() {
        // An answer may still come after this screen is gone: its dialog goes with it.
        progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onAuthFailed() {
        progressDialog.dismiss();
        SharedPref.getInstance().resetAllData(this);
        AuthenticationFailed.navigateToLogin(this);
        finish();
    }

    @Override
    public void onFailure() {
        // The screen stays open with whatever it already shows; only a toast reports the error.
        progressDialog.dismiss();
        ShowMessage.showToast(this,"Something went wrong");
    }

    @Override
    public void onNetworkFailure() {
        progressDialog.dismiss();
        ShowMessage.showToast(this,"Network Failure");
    }
}
