/*
 * Screen where the user picks doctor friends to share a follow-up plan template or an archive form
 * with. Intent extras choose the mode and supply the existing co-owners. onCreate loads related
 * doctors and marks each existing co-owner either as checked, with a tag chip in the top strip, or
 * as flagged for removal, then binds the list, search and side bar. removeDoctorTag subtracts a
 * chip's width from selectedWidth and updateTagWidth resizes the strip to match.
 * buildPlanShareRequest and buildArchiveShareRequest turn checked doctors into direction 2 entries
 * and doctors flagged for removal into direction 0 entries.
 */
package com.rendator.doctor.followup.plantemplate;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.model.ArchiveTemplateCoowner;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.model.UuidToken;
import com.rendator.doctor.common.widgets.AlphabetSideBar;
import com.rendator.doctor.doctormanagement.actions.DoctorManager;
import com.rendator.doctor.doctormanagement.model.Doctor;
import com.rendator.doctor.followup.form.DoctorIndexAdapter;
import com.rendator.doctor.followup.form.service.FollowUpFormService;
import com.rendator.doctor.followup.form.model.ShareArchiveTemplateRequestModel;
import com.rendator.doctor.followup.plantemplate.model.PlanTemplateCoowner;
import com.rendator.doctor.followup.plantemplate.model.SharePlanTemplateRequestModel;
import com.rendator.doctor.followup.plantemplate.remote.PlanTemplateApi;
import com.rendator.widgets.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

// 选择好友共享随访模板
public class SelectDoctorListToShareTemplateActivity extends CustomActionBarActivity
{
    // 1 共享随访方案
    // 0 共享档案表单
    int shareOperationType = 0;

    // 显示提示信息
    private TextView remindText;

    // 用于显示滚动条
    private HorizontalScrollView scrollView;

    // 用于显示标签布局
    LinearLayout tagContainer;

    // 搜索编辑框
    EditText searchEdit;

    // 输入框分割线
    View inputDivider;

    // 侧拉栏的显示
    private AlphabetSideBar sideBar;
    // 侧边栏的固定显示
    TextView fastPositionText;

    // 医生列表控件
    ListView doctorListView;

    // 随访方案共同拥有人
    private List<PlanTemplateCoowner> planCoowners = new ArrayList<PlanTemplateCoowner>();

    /**
     * Existing co-owners of the archive form, replaced in readIntentExtras by the intent's list.
     * They are read only when shareOperationType is not 1.
     */
    private List<ArchiveTemplateCoowner> archiveCoowners = new ArrayList<ArchiveTemplateCoowner>();

    // 医生适配器
    DoctorIndexAdapter doctorAdapter;

    // 随访方案Id
    private int planTemplateId;

    // 档案表单Id
    private long archiveTemplateId;

    // 所有医生集合
    List<Doctor> doctors = new ArrayList<Doctor>();

    // 选择的医生集合
    final List<Doctor> selectedDoctors = new ArrayList<Doctor>();

    // 页面滚动宽度
    private final int maxScrollWidth = DisplayUtil.getScreenSize(
            MFileApplication.getInstance())[0] - DisplayUtil.dip2px(MFileApplication.getInstance(), 32);

    // 显示框中保留文本的宽度
    private final int reservedWidth = DisplayUtil.dip2px(MFileApplication.getInstance(), 96);
    // 已选择的人员标签的宽度
    int selectedWidth;

    // 搜索输入框内容
    String searchKeyword = "";

    // 随访方案共享Api
    PlanTemplateApi planTemplateShareHelper;

    // 档案表单共享Api
    FollowUpFormService archiveTemplateShareHelper;

    /**
     * 构建要删除的共享医生对象
     */
    private PlanTemplateCoowner buildPlanDeleteCoowner(Doctor doctor)
    {
        PlanTemplateCoowner coowner = new PlanTemplateCoowner();
        coowner.setCoownerId(doctor.getUuid());
        // Direction 0 is the value markPlanCoowners reads back as a removed co-owner. It is used
        // for doctors that are flagged for removal and not checked.
        coowner.setDirectionType(0);
        return coowner;
    }

    /**
     * 构建要共享的医生对象
     */
    private PlanTemplateCoowner buildPlanShareCoowner(Doctor doctor)
    {
        PlanTemplateCoowner coowner = new PlanTemplateCoowner();
        coowner.setCoownerId(doctor.getUuid());
        // Direction 2 is used for every checked doctor; when read back, markPlanCoowners treats
        // any non-zero direction as shared.
        coowner.setDirectionType(2);
        return coowner;
    }

    /**
     * Also reused for archive removals: collectArchiveCoowners overwrites the direction with 0
     * afterwards.
     */
    private ArchiveTemplateCoowner buildArchiveShareCoowner(Doctor doctor)
    {
        ArchiveTemplateCoowner coowner = new ArchiveTemplateCoowner();
        coowner.setCoownerId(doctor.getUuid());
        coowner.setDirectionType(2);
        return coowner;
    }

    /**
     * 根据模板类型显示提示信息
     */
    private void showSharePrompt()
    {
        // archiveTemplateId keeps its -1 default when no archiveTemplateId extra was passed, so
        // its absence selects the plan prompt. This choice does not look at shareOperationType.
        if(archiveTemplateId == -1L)
        {
            remindText.setText(getString(R.string.prompt_share_plan_template));
        }
        else
        {
            remindText.setText(getString(R.string.prompt_share_archive_template));
        }
    }

    /**
     * 显示ActionBar
     */
    private void initActionBar()
    {
        // initActionBar runs before bindListeners in onCreate, and bindListeners is where tvAction
        // gets the submit listener.
        defineOneRightTextActionBar(getString(R.string.select_doctor_friend), 1);
        tvAction.setText(getString(R.string.finish));
    }

    /**
     * 添加医生标签并设置点击监听
     */
    final void addDoctorTag(Doctor doctor)
    {
        // createDoctorTag appends the chip to tagContainer. The strip then scrolls right by its
        // current measured width to bring its end into view.
        CheckedTextView checkedText = createDoctorTag(doctor);
        scrollView.scrollTo(scrollView.getMeasuredWidth(), 0);
        // The listener gets both the chip and the doctor. The doctor is also stored as the chip's
        // tag, which removeDoctorTag relies on.
        checkedText.setOnClickListener(new DoctorTagClickListener(this, checkedText, doctor));
    }

    /**
     * 创建共享医生标签
     */
    private CheckedTextView createDoctorTag(Doctor doctor)
    {
        CheckedTextView checkedText = new CheckedTextView(SelectDoctorListToShareTemplateActivity.this);
        checkedText.setText(doctor.getDisplayName());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Left and right margins of 10 px add 20 px per chip on top of its measured width; this is
        // the 20 that removeDoctorTag subtracts.
        params.setMargins(10, 10, 10, 10);
        checkedText.setPadding(15, 5, 15, 5);
        checkedText.setLayoutParams(params);
        checkedText.setGravity(Gravity.CENTER);
        checkedText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        // removeDoctorTag finds chips by reading this tag back and comparing uuids.
        checkedText.setTag(doctor);
        checkedText.setChecked(false);
        checkedText.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.selecter_of_select_doctor_share_template));
        tagContainer.addView(checkedText);
        // A global layout listener is used because the chip's measured size is known only after a
        // layout pass; DoctorTagLayoutListener is given the chip for that.
        checkedText.getViewTreeObserver().addOnGlobalLayoutListener(
                new DoctorTagLayoutListener(this, checkedText));
        return checkedText;
    }

    /**
     * shareOperationType 1 reads planCoowners; every other value, including the default 0, reads
     * archiveCoowners. This must run after loadDoctors, because it walks doctors, and after
     * findViews, because matches get tag chips.
     */
    private void applySharedDoctors()
    {
        if(shareOperationType == 1)
        {
            markPlanCoowners();
        }
        else
        {
            markArchiveCoowners();
        }
    }

    /**
     * Every doctor is compared with every co-owner by uuid. Direction 0 flags the doctor for
     * removal; any other direction adds a chip and checks the doctor. A doctor listed twice as a
     * sharing co-owner gets two chips.
     */
    private void markArchiveCoowners()
    {
        for(int i = 0; i < doctors.size(); i++)
        {
            for(int j = 0; j < archiveCoowners.size(); j++)
            {
                Doctor currentDoctor = doctors.get(i);
                ArchiveTemplateCoowner coowner = archiveCoowners.get(j);
                if(TextUtils.equals(currentDoctor.getUuid(), coowner.getCoownerId()))
                {
                    if(coowner.getDirectionType().intValue() == 0)
                        currentDoctor.setDeleteSharedTemplate(true);
                    else
                    {
                        addDoctorTag(currentDoctor);
                        currentDoctor.setIsChecked(true);
                    }
                }
            }
        }
    }

    /**
     * Every chip whose tagged doctor has the same uuid is removed. Its measured width plus 20 px
     * of margin comes off selectedWidth, and then the strip is resized. Example: removing a 120 px
     * chip from a selectedWidth of 400 leaves 260.
     */
    final void removeDoctorTag(Doctor doctor)
    {
        int num = tagContainer.getChildCount();
        for(int i = 0; i < num; i++)
        {
            CheckedTextView view = (CheckedTextView) tagContainer.getChildAt(i);
            // num is read once, so after a removal later indexes can pass the shrunken child
            // count. getChildAt returns null there, and this check skips those indexes.
            if(view == null) continue;
            Doctor currentDoctor = (Doctor) view.getTag();
            if(TextUtils.equals(doctor.getUuid(), currentDoctor.getUuid()))
            {
                selectedWidth = selectedWidth - view.getMeasuredWidth() - 20;
                tagContainer.removeViewAt(i);
                updateTagWidth();
            }
        }
    }

    /**
     * Same matching as markArchiveCoowners, but against the plan co-owner list.
     */
    private void markPlanCoowners()
    {
        for(int i = 0; i < doctors.size(); i++)
        {
            for(int j = 0; j < planCoowners.size(); j++)
            {
                Doctor currentDoctor = doctors.get(i);
                PlanTemplateCoowner coowner = planCoowners.get(j);
                if(TextUtils.equals(currentDoctor.getUuid(), coowner.getCoownerId()))
                {
                    if(coowner.getDirectionType() == 0)
                        currentDoctor.setDeleteSharedTemplate(true);
                    else
                    {
                        addDoctorTag(currentDoctor);
                        currentDoctor.setIsChecked(true);
                    }
                }
            }
        }
    }

    /**
     * 获取传入的数据
     */
    private void readIntentExtras()
    {
        // If an extra is missing, shareOperationType stays 0, planTemplateId becomes -1 and
        // archiveTemplateId becomes -1L. An absent list extra gives null, which replaces the empty
        // list set at the declaration.
        shareOperationType = getIntent().getIntExtra("shareOperationType", 0);
        planCoowners = (List<PlanTemplateCoowner>) getIntent().getSerializableExtra("planTemplateCoownerIdList");
        planTemplateId = getIntent().getIntExtra("planTemplateId", -1);

        archiveCoowners = (List<ArchiveTemplateCoowner>) getIntent().getSerializableExtra("archiveTemplateCoownerList");
        archiveTemplateId = getIntent().getLongExtra("archiveTemplateId", -1L);
    }

    /**
     * 搜索框增加监听
     */
    private void setupSearch()
    {
        // searchKeyword, doctors and doctorAdapter are package-private, so the listener classes
        // given this activity can reach them.
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
    }

    /**
     * 初始化医生适配器
     */
    private void initDoctorAdapter()
    {
        // This must follow loadDoctors, which replaces the doctors list, and applySharedDoctors,
        // which sets the checked and removal flags on the same Doctor objects.
        doctorAdapter = new DoctorIndexAdapter(this, doctors);
        doctorListView.setAdapter(doctorAdapter);
    }

    /**
     * 设置各控件的监听器
     */
    private void bindListeners()
    {
        sideBar.setOnTouchingLetterChangedListener(new AlphabetTouchListener(this));

        doctorListView.setOnItemClickListener(new DoctorItemClickListener(this));

        searchEdit.setOnFocusChangeListener(new SearchFocusListener(this));

        searchEdit.setOnKeyListener(new SearchKeyListener(this));

        // tvAction is the right-hand action bar text that initActionBar labels finish.
        tvAction.setOnClickListener(new ShareSubmitClickListener(this));
    }

    /**
     * 随访方案共享请求
     */
    final SharePlanTemplateRequestModel buildPlanShareRequest()
    {
        SharePlanTemplateRequestModel model = new SharePlanTemplateRequestModel();
        UuidToken uuidToken = MFileApplication.getInstance().getUuidToken();
        // The plan request carries the whole UuidToken. The archive request below copies the uuid
        // and the token into separate fields instead.
        model.setUuidToken(uuidToken);
        model.setPlanTemplateId(planTemplateId);
        // The co-owners are read from doctorAdapter, so this needs initDoctorAdapter to have run.
        List<PlanTemplateCoowner> coowners = collectPlanCoowners();
        model.setPlanTemplateCoownerList(coowners);
        return model;
    }

    /**
     * 档案表单共享请求
     */
    final ShareArchiveTemplateRequestModel buildArchiveShareRequest()
    {
        ShareArchiveTemplateRequestModel model = new ShareArchiveTemplateRequestModel();
        UuidToken uuidToken = MFileApplication.getInstance().getUuidToken();
        model.setUuid(uuidToken.getUuid());
        model.setToken(uuidToken.getToken());
        model.setArchiveTemplateId(archiveTemplateId);
        List<ArchiveTemplateCoowner> coowners = collectArchiveCoowners();
        model.setArchiveTemplateCoownerList(coowners);
        return model;
    }

    /**
     * 获取所有随访方案的共同拥有者
     */
    private List<PlanTemplateCoowner> collectPlanCoowners()
    {
        // Walks the adapter positions through getDoctor. A checked doctor gives a direction 2
        // entry, a doctor flagged for removal gives a direction 0 entry, and a doctor with neither
        // flag is left out. A checked flag wins over a removal flag. Example: A checked, B flagged
        // and C with neither flag gives [A:2, B:0].
        List<PlanTemplateCoowner> coowners = new ArrayList<PlanTemplateCoowner>();
        for(int i = 0; i < doctorAdapter.getCount(); i++)
        {
            Doctor currentDoctor = doctorAdapter.getDoctor(i);
            if(currentDoctor.getIsChecked())
            {
                PlanTemplateCoowner coowner = buildPlanShareCoowner(currentDoctor);
                coowners.add(coowner);
            }
            else if(currentDoctor.isDeleteSharedTemplate())
            {
                PlanTemplateCoowner coowner = buildPlanDeleteCoowner(currentDoctor);
                coowners.add(coowner);
            }
        }
        return coowners;
    }

    /**
     * 获取所有档案表单的共同拥有者
     */
    private List<ArchiveTemplateCoowner> collectArchiveCoowners()
    {
        List<ArchiveTemplateCoowner> coowners = new ArrayList<ArchiveTemplateCoowner>();
        for(int i = 0; i < doctorAdapter.getCount(); i++)
        {
            Doctor currentDoctor = doctorAdapter.getDoctor(i);
            if(currentDoctor.getIsChecked())
            {
                ArchiveTemplateCoowner coowner = buildArchiveShareCoowner(currentDoctor);
                coowners.add(coowner);
            }
            else if(currentDoctor.isDeleteSharedTemplate())
            {
                ArchiveTemplateCoowner coowner = buildArchiveShareCoowner(currentDoctor);
                // The share builder sets direction 2; it is overwritten here so the entry becomes
                // a removal.
                coowner.setDirectionType(0);
                coowners.add(coowner);
            }

        }
        return coowners;
    }

    /**
     * 查询医生信息
     */
    private void loadDoctors()
    {
        // Replaces doctors with a new list, so any adapter made before this call would hold the
        // old list.
        DoctorManager doctorQueryHelper = new DoctorManager(this);
        doctors = doctorQueryHelper.getRelatedDoctors();
    }

    /**
     * 获取控件
     */
    private void findViews()
    {
        scrollView = (HorizontalScrollView) findViewById(R.id.scrollview);
        remindText = (TextView) findViewById(R.id.tv_remind);
        tagContainer = (LinearLayout) findViewById(R.id.ll_container);
        searchEdit = (EditText) findViewById(R.id.et_search);
        inputDivider = findViewById(R.id.v_input_divider);
        doctorListView = (ListView) findViewById(R.id.lv_doctor_list);
        sideBar = (AlphabetSideBar) findViewById(R.id.side_bar);
        fastPositionText = (TextView) findViewById(R.id.fast_position);
    }

    /**
     * 根据已选标签宽度调整滚动条宽度
     */
    final void updateTagWidth()
    {
        // Limits the strip's width to the range 0 to maxScrollWidth − reservedWidth, with a height
        // of 48 dp. Example: on a 1080 px screen at density 3, the limit is (1080 − 96) − 288 =
        // 696. A selectedWidth of 800 gives a 696 px strip but keeps 800 for later subtraction; a
        // selectedWidth of −20 is reset to 0.
        if(selectedWidth > maxScrollWidth - reservedWidth)
            scrollView.setLayoutParams(new LinearLayout.LayoutParams(
                    maxScrollWidth - reservedWidth, DisplayUtil.dip2px(MFileApplication.getInstance(), 48)));
        else
        {
            if(selectedWidth < 0)
                selectedWidth = 0;
            scrollView.setLayoutParams(new LinearLayout.LayoutParams(selectedWidth,
                    DisplayUtil.dip2px(MFileApplication.getInstance(), 48)));
        }
        scrollView.invalidate();
        scrollView.scrollTo(scrollView.getMeasuredWidth(), 0);
    }

    /**
     * The order matters. readIntentExtras must come before the prompt and the co-owner marking,
     * findViews before any view access, loadDoctors before applySharedDoctors and
     * initDoctorAdapter, and bindListeners last, once the adapter and tvAction exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_plan_template_layout);
        // Both API helpers are created whichever mode the screen is in.
        planTemplateShareHelper = new PlanTemplateApi(this);
        archiveTemplateShareHelper = new FollowUpFormService(this);
        readIntentExtras();
        initActionBar();
        findViews();
        showSharePrompt();
        loadDoctors();
        applySharedDoctors();
        initDoctorAdapter();
        setupSearch();
        bindListeners();
    }
}
