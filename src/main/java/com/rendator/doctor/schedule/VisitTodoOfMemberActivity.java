package com.rendator.doctor.schedule;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.patientmanagement.constant.PatientStatusConstants;
import com.rendator.doctor.patientmanagement.relation.model.Patient;
import com.rendator.doctor.schedule.model.Todo;
import com.rendator.doctor.schedule.service.TodoService;
import com.rendator.widgets.ImageCache;
import com.rendator.widgets.util.DateUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class VisitTodoOfMemberActivity extends CustomActionBarActivity {
	private ImageView avatarView;
	private TextView basicInfoView;
	private TextView statisticsView;
	
	private ListView todoListView = null;
	private final VisitTodoAdapter todoAdapter = new VisitTodoAdapter(this);
	
	Patient patient;
	List<Todo> todos = new ArrayList<Todo>();
	private Todo selectedTodo;
	private TodoService scheduleService;
	
	private String buildStatisticsText(List<Todo> todos) {
		if(todos == null || todos.size() == 0) return "";
		int total = todos.size();
		int total2DateTime = 0;
		for(Todo todo : todos) {
			if(DateUtil.compareDateTime(todo.getTodoTime(), DateUtil.formatDate(DateUtil.getTomorrow(), "yyyy-MM-dd HH:mm:ss")) >= 0) {
				total2DateTime ++;
			}
		}
		return MessageFormat.format(this.getString(R.string.item_value_todo_statistics_of_patient_todo_list), total2DateTime, total);
	}
	
	private void scrollToSelectedTodo() {
		if(this.selectedTodo == null) return;
		
		for(int i=0;i<this.todos.size();i++) {
			if(this.todos.get(i).equals(this.selectedTodo)) {
				this.todoListView.setSelection(i);
				break;
			}
		}
	}
	
	private void bindAvatarClick() {
		this.avatarView.setOnClickListener(new OpenPatientClickListener(this));
	}
	
	private void findViews() {
		avatarView = (ImageView)this.findViewById(R.id.iv_patient_avatar);
		basicInfoView = (TextView)this.findViewById(R.id.tv_basic_msg);
		statisticsView = (TextView)this.findViewById(R.id.tv_todo_statistics);
	}
	
	private void bindData() {
		ImageCache.getInstance().displayThumb(this.patient.getDisplayAvatar(), avatarView);
		// Status compared against PatientStatusConstants.STATUS_UNREGISTERED decides between showing only
		// the name and showing the formatted base info.
		if(patient.getPatientStatus() == PatientStatusConstants.STATUS_UNREGISTERED) {
			this.basicInfoView.setText(this.patient.getDisplayName());
		}else {
			this.basicInfoView.setText(this.patient.getFormatedBase3ItemInfo());
		}
		this.statisticsView.setText(buildStatisticsText(this.todos));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.visit_todo_of_member_activity);
	    
	    this.defineActionBar(getString(R.string.title_patient_schedule), 1);
	    
	    // The "patient" extra is required, because the next lines dereference it.
	    patient = (Patient)this.getIntent().getSerializableExtra("patient");
	    this.scheduleService = new TodoService(this);
	    todos = this.scheduleService.getNonPlanTodosByPatient(patient.getPatientId());
	    selectedTodo = (Todo)this.getIntent().getSerializableExtra("todo");
	    findViews();
	    bindData();
	    // The list is bound after bindData, but before scrollToSelectedTodo, which scrolls it.
	    todoListView = (ListView)this.findViewById(R.id.lv_visit_todo);
	    todoListView.setAdapter(todoAdapter);
	    scrollToSelectedTodo();
	    bindAvatarClick();
	}
}
