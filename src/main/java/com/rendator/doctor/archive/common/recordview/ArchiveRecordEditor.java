/*
 * Renders the items of one ArchiveRecord as a vertical stack of rows, each followed by a thin
 * divider, and keeps the item values in step with the record. Two lists share the record's items:
 * archiveRecordItemList holds all of them, showItemList holds those eligible for display, and both
 * are sorted by ItemIndexComparator on every build. On the first build each item is registered in
 * maps keyed by the item index it depends on. A later setItemValue can then write the value into
 * both lists and the record, recompute generated fields, show or hide dependent items and rebuild
 * every row. Values are entered in separate activities started with request codes 260, 261 and
 * 1025, whose results arrive at the hosting activity, or in wheel dialogs whose handlers receive
 * this editor.
 */
package com.rendator.doctor.archive.common.recordview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.activity.ArchiveSingleSelectWithInputAct;
import com.rendator.doctor.archive.common.activity.ImageGridAdapter;
import com.rendator.doctor.archive.common.activity.SingleSelectDisplayAndValueDialogActivity;
import com.rendator.doctor.archive.common.model.ArchiveRecord;
import com.rendator.doctor.archive.common.model.ArchiveRecordItem;
import com.rendator.doctor.archive.common.model.OptionResourceType0Data;
import com.rendator.doctor.archive.common.ordering.OrderNumbering;
import com.rendator.doctor.common.activity.InputAct;
import com.rendator.doctor.common.activity.InputWithSearchActivity;
import com.rendator.doctor.common.activity.SingleSelectDialogAct;
import com.rendator.doctor.common.model.InputItem;
import com.rendator.doctor.common.network.DictionaryRepository;
import com.rendator.doctor.common.storage.StoragePaths;
import com.rendator.doctor.common.util.DensityUtils;
import com.rendator.doctor.common.util.DialogUtils;
import com.rendator.doctor.common.util.OptionRequestFactory;
import com.rendator.doctor.followup.form.AddCustomItemToRecordActivity;
import com.rendator.doctor.followup.form.model.OptionResult;
import com.rendator.widgets.SwitchButton;
import com.rendator.widgets.archivefunctionlib.Function;
import com.rendator.widgets.archivefunctionlib.FunctionModel;
import com.rendator.widgets.archivefunctionlib.model.ArchiveFunctionModel;
import com.rendator.widgets.util.DateUtil;
import com.rendator.widgets.wheelview.CommonStringAndUnitDialog;
import com.rendator.widgets.wheelview.ScheduleDialog;
import com.rendator.widgets.wheelview.YearMonthDayDialog;
import com.rendator.widgets.wheelview.model.StringPair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Needs an Activity context: every launcher casts getContext() to Activity to call
 * startActivityForResult, and that cast fails for any other context.
 */
public class ArchiveRecordEditor extends LinearLayout {

	/**
	 * Whether the rows accept input; fixed by the constructor and used to attach click listeners,
	 * enable fields and choose read-only hints.
	 */
	private boolean clickable = true;
	private LayoutInflater inflater;
	/**
	 * Items eligible for display, in item-index order after each build; positions in this list are
	 * the indexItem values used by the row builders, listeners and setters.
	 */
	ArrayList<ArchiveRecordItem> showItemList;
	/**
	 * Every item of the record, including non-identifiable and hidden ones; also sorted by item
	 * index during builds.
	 */
	ArrayList<ArchiveRecordItem> archiveRecordItemList;
	private ItemClickListener clickListener;
	private LinearLayout.LayoutParams dividerParams;
	/**
	 * Parent item index mapped to the items whose visibility depends on that parent's value.
	 */
	private final HashMap<Integer, ArrayList<ArchiveRecordItem>> preconditionItems = new HashMap<Integer, ArrayList<ArchiveRecordItem>>();
	/**
	 * Item index mapped to the items whose field-value generators reference it.
	 */
	private final HashMap<Integer, List<ArchiveRecordItem>> fieldGeneratorItems = new HashMap<Integer, List<ArchiveRecordItem>>();
	/**
	 * Item index mapped to the items whose default-value functions reference it.
	 */
	private final HashMap<Integer, List<ArchiveRecordItem>> defaultFunctionItems = new HashMap<Integer, List<ArchiveRecordItem>>();
	private final HashMap<Integer, List<ArchiveFunctionModel>> functionModels = new HashMap<Integer, List<ArchiveFunctionModel>>();
	/**
	 * Starts at -1; this class never assigns it again, so another value can only come through the
	 * package-private field.
	 */
	int currentEditPosition = -1;
	/**
	 * True until the first build finishes; dependency registration and default evaluation run only
	 * while it is set, and setRecord sets it again.
	 */
	private boolean firstLoad = true;
	private boolean showOrderNumber = false;
	/**
	 * Read by isItemEditable; when false, that check reports no item as editable.
	 */
	boolean planRecordMode = false;
	/**
	 * Set through setItemCanClickable; showCannotModifyPrompt turns it back on.
	 */
	boolean itemClickable = true;
	int currentItemIndex;
	
	/**
	 * True only in plan-record mode and when the widget type lies in the 100 group or is 106, or
	 * the item type is 3 or 4. The group test drops the last two digits by integer division:
	 * widget type 152 gives 152 / 100 * 100 = 100, which passes, while 250 gives 200, which does
	 * not.
	 */
	public boolean isItemEditable(ArchiveRecordItem item){
		return planRecordMode
				&& ((item.getWidgetType() / 100 * 100 == 100)
						|| item.getWidgetType() == 106
						|| item.getItemType() == 3
						|| item.getItemType() == 4);
	}

	Handler handler;
	private InputMethodManager inputMethodManager;
	ArchiveRecord record;

	/**
	 * Dictionary source for the wheel picker's lists and default values.
	 */
	private DictionaryRepository optionProvider;
	Dialog dialog;

	public ArrayList<ArchiveRecordItem> getArchiveRecordItemList() {
		return archiveRecordItemList;
	}

	public int getCurrentEditPosition() {
		return currentEditPosition;
	}
	
	public int getCurrentItemIndex(){
		return currentItemIndex;
	}
	
	/**
	 * Returns the same field as getCurrentEditPosition.
	 */
	public int getCurrentPosition() {
		return currentEditPosition;
	}

	public List<ArchiveRecordItem> getShowItemList() {
		return showItemList;
	}

	/**
	 * Reports the editor-wide flag given to the constructor, not the View's own clickable state,
	 * so callers learn whether the rows accept input.
	 */
	@Override
	public boolean isClickable() {
		return clickable;
	}

	public void setItemCanClickable(boolean canClickable) {
		itemClickable = canClickable;
	}

	/**
	 * The record and flags are stored before initData, which copies the record's items and reads
	 * showOrderNumber. initData must run before buildViews, which iterates the copied lists and
	 * inflates through the inflater that initData creates.
	 */
	public ArchiveRecordEditor(Context context, ArchiveRecord archiveRecord,
			boolean clickable, boolean showOrderNumber, boolean planRecordMode) {
		super(context);
		record = archiveRecord;
		this.clickable = clickable;
		this.showOrderNumber = showOrderNumber;
		this.planRecordMode = planRecordMode;
		optionProvider = new DictionaryRepository(getContext());
		setOrientation(LinearLayout.VERTICAL);
		handler = new ItemMessageHandler(this);
		inputMethodManager = (InputMethodManager) this.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		initData();
		buildViews();

	}

	/**
	 * Registers each item's dependencies, sorts both lists, then adds one row plus a divider for
	 * each shown item in showItemList order. On the first build it also evaluates the default
	 * functions and rebuilds everything through refreshViews.
	 */
	private void buildViews() {
		View divider;
		for (ArchiveRecordItem item : archiveRecordItemList) {
			// Items that fail identifiable() are dropped from showItemList but stay in
			// archiveRecordItemList and in the record, so they are never drawn yet remain in
			// lookups over the full list.
			if (!item.identifiable()) {
				showItemList.remove(item);
				continue;
			}
			// Any item of type 102 marks the whole record as holding plan records.
			if (item.getItemType() == 102) {
				record.setPlanRecords(true);
			}

			// All three registrations do nothing unless firstLoad is true; setPreconditionItems
			// may also hide the item at once by removing it from showItemList.
			registerFieldGenerators(item);
			registerDefaultFunction(item);
			setPreconditionItems(item);
		}
		if (showItemList != null) {
			// Sorting on every build puts items re-shown by updateShowList, which appends at the
			// end, back into item-index order before positions are handed to the row listeners.
			Collections.sort(showItemList, new ItemIndexComparator(this));
			Collections.sort(archiveRecordItemList, new ItemIndexComparator(
					this));
			DisplayMetrics dm = new DisplayMetrics();
			dm = getContext().getResources().getDisplayMetrics();
			// Half the screen width and 16 scaled pixels, e.g. 540 and 48 on a 1080-pixel-wide
			// screen at density 3; both go to createItemView along with the unspecified measure
			// specs.
			float commonWidth = dm.widthPixels * 0.5f;
			float textSize = 16 * dm.density;
			int w = View.MeasureSpec
					.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			int h = View.MeasureSpec
					.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

			for (int i = 0; i < showItemList.size(); i++) {
				ArchiveRecordItem item = getShowItem(i);
				// Items can still be skipped here when isShownItem() is false; i keeps counting,
				// so row ids match showItemList positions rather than child positions.
				if (item.isShownItem()) {
					View item_i = createItemView(i, item, commonWidth,
							textSize, w, h);
					// The row's id is its showItemList position; dividers get no id.
					item_i.setId(i);
					addView(item_i);
					divider = inflater.inflate(R.layout.common_divider, null);
					divider.setLayoutParams(dividerParams);
					addView(divider);
				}
			}
			// Default functions can fill values and show or hide items, so the rows just drawn are
			// discarded and drawn again from the updated lists.
			if (firstLoad) {
				applyAllDefaultFunctions();
				// Cleared before refreshViews, so the nested buildViews skips registration and
				// this block, and the rebuild happens once.
				firstLoad = false;
				refreshViews();
			}
		}
	}

	ArchiveRecordItem getShowItem(int indexItem) {
		return showItemList.get(indexItem);
	}

	/**
	 * Builds an image grid row. The adapter receives the item's images, the editor-wide clickable
	 * flag, the temporary storage directory and the row position, and reports back through an
	 * ItemIdListener tied to this editor.
	 */
	private View createGridItemView(ArchiveRecordItem recordItem,
			final int indexItem) {
		final View view = LayoutInflater.from(getContext()).inflate(
				R.layout.archive_item_grid_view, null);
		TextView name = ((TextView) view.findViewById(R.id.left));
		GridView value = ((GridView) view.findViewById(R.id.gridview));
		TextView orderNumberView = (TextView) view
				.findViewById(R.id.tv_number);
		if (showOrderNumber) {
			orderNumberView.setVisibility(View.VISIBLE);
			orderNumberView.setText(recordItem.getOrderNumber());
		} else {
			orderNumberView.setVisibility(View.GONE);
		}

		styleSectionHeader(view, orderNumberView, name, null, recordItem);
		if (TextUtils.isEmpty(recordItem.getDisplayName())) {
			name.setVisibility(View.GONE);
		} else {
			name.setText(recordItem.getDisplayName());
		}
		ImageGridAdapter imageGirdAdapter = new ImageGridAdapter(getContext(),
				recordItem.getAllImageBean(), clickable, StoragePaths.tmpDir,
				indexItem);
		imageGirdAdapter.setListener(new ItemIdListener(this));
		value.setAdapter(imageGirdAdapter);

		return view;
	}

	/**
	 * Discards every child view and rebuilds from the current lists; buildViews re-sorts both
	 * lists itself, so membership changes made before the call are put back into item-index order.
	 */
	final void refreshViews() {
		removeAllViews();
		buildViews();

	}

	/**
	 * Opens the searchable single-select screen prefilled with the item's current value. When
	 * optionSource parses to a type-0 OptionResult, its data is decoded as a list of strings and
	 * passed along with server loading turned off; otherwise the screen gets no local list.
	 */
	final void startSearchSelect(final ArchiveRecordItem recordItem) {
		Intent intent = new Intent(this.getContext(), ArchiveSingleSelectWithInputAct.class);
		InputItem model = new InputItem();
		model.setTitle(getItemTitle(recordItem));
		model.setDefaultValue(recordItem.getValue());
		model.setHintValue(this.getContext().getString(
				R.string.please_input)
				+ getItemTitle(recordItem));
		// String.replace swaps every lowercase x in the template for the item title, not only a
		// single placeholder.
		model.setHeaderPrompt(this.getContext().getString(
				R.string.archive_item_search_no_result).replace("x",
				getItemTitle(recordItem)));
		String optionSource = recordItem.getOptionSource();
		Gson gson = new Gson();
		TypeToken<ArrayList<String>> typeToken;
		// Gson returns null for a null optionSource, which the check below treats as having no
		// options.
		OptionResult optionResult = gson.fromJson(optionSource, OptionResult.class);
		if (null != optionResult) {
			InputItem inputItem = new InputItem();
			inputItem.setTitle(getItemTitle(recordItem));
			if (optionResult.getType() == 0) {
				typeToken = new StringListTypeToken(this);
				ArrayList<String> list = gson.fromJson(optionResult.getData().toString(), typeToken.getType());
				model.setList(list);
				model.setNeedLoadListFromServer(false);
			}
		}
		// Request code 261 is also used by startInputActivity and the search launchers, so the
		// hosting activity's onActivityResult receives this result under that code.
		intent.putExtra("input_value_model", model);
		((Activity) this.getContext()).startActivityForResult(intent, 261);
	}

	/**
	 * Opens the screen for adding a custom item under request code 1025, passing the query path
	 * and the full item list, including items not currently shown.
	 */
	final void startAddCustomItem() {
		InputItem inputModel = new InputItem();
		inputModel.setHintValue(getContext().getString(
				R.string.archive_manage_record_add_custom_item_hint));
		inputModel.setTitle(getContext().getString(
				R.string.archive_manage_record_add_custom_item));
		inputModel.setHeaderPrompt(getContext().getString(
				R.string.archive_manage_record_add_custom_item_header_prompt));
		inputModel.setEmptyPrompt(getContext().getString(
				R.string.archive_manage_record_add_custom_item_empty_prompt));
		Intent intent = new Intent(getContext(), AddCustomItemToRecordActivity.class);
		intent.putExtra("input_value_model", inputModel);
		intent.putExtra("url", "archive/item/query");
		intent.putExtra("all_data_list", archiveRecordItemList);
		((Activity) getContext()).startActivityForResult(intent, 1025);
	}
	
	/**
	 * Builds an editable numeric row that accepts decimal digits, shows a unit label, is colored
	 * by refreshValueColor and is disabled when the editor is not clickable.
	 */
	private View createNumberItemView(final int indexItem,
			ArchiveRecordItem recordItem) {
		final View view = LayoutInflater.from(getContext()).inflate(
				R.layout.archive_item_text_edit_text, null);
		TextView name = ((TextView) view.findViewById(R.id.tv_display_name));
		View  deleteLayout = view.findViewById(R.id.layout_delete);
		TextView orderNumberView = (TextView) view
				.findViewById(R.id.tv_number);
		if (showOrderNumber) {
			orderNumberView.setVisibility(View.VISIBLE);
			orderNumberView.setText(recordItem.getOrderNumber());
		} else {
			orderNumberView.setVisibility(View.GONE);
		}
		// Only type 5 rows get a visible delete control, and only when the editor accepts input;
		// otherwise the layout's own visibility stands.
		if(recordItem.getItemType() == 5 && clickable){
			deleteLayout.setVisibility(View.VISIBLE);
		}
		final EditText value = ((EditText) view.findViewById(R.id.tv_value));
		value.setInputType(EditorInfo.TYPE_CLASS_NUMBER
				| EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);
		final TextView valueUnit = (TextView) view.findViewById(R.id.tv_unit);
		styleSectionHeader(view, orderNumberView, name, value, recordItem);
		if (TextUtils.isEmpty(recordItem.getDisplayName())) {
			name.setVisibility(View.GONE);
		} else {
			name.setVisibility(View.VISIBLE);
			name.setText(recordItem.getDisplayName());
		}
		String text = refreshValueColor(recordItem, value);
		if (TextUtils.isEmpty(text)) {
			// With no value, read-only rows other than section headers (type 1) show a fixed
			// not-entered prompt; editable rows and headers show the item's hint words.
			if (!clickable && recordItem.getItemType() != 1) {
				value.setHint(getContext().getString(
						R.string.followup_form_item_not_input));
			} else {
				value.setHint(recordItem.getHintWords());
			}
		} else {
			value.setText(text);
		}
		if (TextUtils.isEmpty(recordItem.getValueUnit())) {
			valueUnit.setVisibility(View.GONE);
		} else {
			valueUnit.setText(recordItem.getValueUnit());

		}
		if (!clickable) {
			value.setEnabled(false);
		}
		// The listeners are attached after the initial setText, so filling the field from the item
		// does not reach ValueTextWatcher.
		value.addTextChangedListener(new ValueTextWatcher(this, indexItem, value));
		value.setOnFocusChangeListener(new HintFocusListener(this, indexItem));
		deleteLayout.setOnClickListener(new DeleteClickListener(this, indexItem));
		return view;
	}

	/**
	 * Colors the value view, records the outcome in the item's mark type and returns the item's
	 * verify value for the caller to display. A mark type above 10 is kept and always shown in the
	 * unusual color; otherwise the verify value is checked against the reference range and the
	 * mark type is set to 0 on a pass or 1 on a fail.
	 */
	private String refreshValueColor(ArchiveRecordItem recordItem,
			final TextView value) {
		Boolean isValid = true;
		String text = recordItem.getVerifyValue();
		if (recordItem.getMarkType() != null && recordItem.getMarkType() > 10) {
			value.setTextColor(getContext().getResources().getColor(
					R.color.edit_text_value_unusual));
		} else {
			if (!TextUtils.isEmpty(recordItem.getReferenceRange())) {
				if (recordItem.getReferenceRange().startsWith("func://")) {
					FunctionModel functionModel = Function.parseVerifyRange(
							recordItem.getReferenceRange(), text);
					Object obj = Function.getResultValue(functionModel);
					if (obj != null) {
						isValid = (Boolean) functionModel.getClassType().cast(obj);
					}
				} else {
					// A plain range must match exactly: range "negative" with value "positive"
					// sets mark type 1, while an empty range leaves the value valid.
					isValid = recordItem.getReferenceRange().equals(text);
				}
			}
			if (isValid == null || isValid) {
				recordItem.setMarkType(0);
				value.setTextColor(getContext().getResources().getColor(
						R.color.edit_text_value));
			} else {
				recordItem.setMarkType(1);
				value.setTextColor(getContext().getResources().getColor(
						R.color.edit_text_value_unusual));
			}
		}
		return text;
	}

	/**
	 * Opens the searchable input screen for a nutriment, prefilled with the current value and
	 * querying the drug path, under request code 261.
	 */
	final void startNutrimentSearch(final ArchiveRecordItem recordItem) {
		Intent intent = new Intent(getContext(), InputWithSearchActivity.class);
		InputItem model = new InputItem();
		model.setTitle(getContext().getString(R.string.nutriment));
		model.setDefaultValue(recordItem.getValue());
		model.setHeaderPrompt(getContext().getString(
				R.string.archive_select_nutriment_header_title));
		model.setHintValue(getContext().getString(
				R.string.archive_item_search_input_hint).replace("x",
				getContext().getString(R.string.nutriment)));
		intent.putExtra("input_value_model", model);
		intent.putExtra("url", "basicinfo/drug/query");
		((Activity) getContext()).startActivityForResult(intent, 261);
	}

	/**
	 * Same pattern as the nutriment search but titled for fluids and querying the injection path.
	 */
	final void startFluidSearch(final ArchiveRecordItem recordItem) {
		Intent intent = new Intent(getContext(), InputWithSearchActivity.class);
		InputItem model = new InputItem();
		model.setTitle(getContext().getString(R.string.fluid));
		model.setDefaultValue(recordItem.getValue());
		model.setHeaderPrompt(getContext().getString(
				R.string.archive_select_fluid_header_title));
		model.setHintValue(getContext().getString(
				R.string.archive_item_search_input_hint).replace("x",
				getContext().getString(R.string.fluid)));
		intent.putExtra("input_value_model", model);
		intent.putExtra("url", "basicinfo/injection/query");
		((Activity) getContext()).startActivityForResult(intent, 261);
	}

	/**
	 * Same pattern for drugs, querying the drug path.
	 */
	final void startDrugSearch(final ArchiveRecordItem recordItem) {
		Intent intent = new Intent(getContext(), InputWithSearchActivity.class);
		InputItem model = new InputItem();
		model.setTitle(getContext().getString(R.string.drug));
		model.setDefaultValue(recordItem.getValue());
		model.setHeaderPrompt(getContext().getString(
				R.string.archive_select_drugs_header_title));
		model.setHintValue(getContext().getString(
				R.string.archive_item_search_input_hint).replace("x",
				getContext().getString(R.string.drug)));
		intent.putExtra("input_value_model", model);
		intent.putExtra("url", "basicinfo/drug/query");
		((Activity) getContext()).startActivityForResult(intent, 261);

	}

	/**
	 * Same pattern for symptoms, querying the symptom path.
	 */
	final void startSymptomSearch(final ArchiveRecordItem recordItem) {
		Intent intent = new Intent(getContext(), InputWithSearchActivity.class);
		InputItem model = new InputItem();
		model.setTitle(getContext().getString(R.string.symptom));
		model.setDefaultValue(recordItem.getValue());
		model.setHeaderPrompt(getContext().getString(
				R.string.archive_select_symptom_header_title));
		model.setHintValue(getContext().getString(
				R.string.archive_item_search_input_hint).replace("x",
				getContext().getString(R.string.symptom)));
		intent.putExtra("input_value_model", model);
		intent.putExtra("url", "basicinfo/symptom/query");
		((Activity) getContext()).startActivityForResult(intent, 261);
	}

	/**
	 * Chooses the picker from the type of the item's OptionResult: type 0 yields a plain string
	 * list for SingleSelectDialogAct, and type 1 yields display/value pairs for
	 * SingleSelectDisplayAndValueDialogActivity. Both use request code 260; a null result or any
	 * other type opens nothing.
	 */
	final void startOptionSelect(final ArchiveRecordItem recordItem) {
		String optionSource = recordItem.getOptionSource();
		Gson gson = new Gson();
		OptionResult result = gson.fromJson(optionSource, OptionResult.class);
		if (null != result) {
			InputItem inputModel = new InputItem();
			inputModel.setTitle(getItemTitle(recordItem));
			TypeToken<ArrayList<String>> typeToken;
			if (result.getType() == 0) {
				typeToken = new StringListTypeToken(this);
				ArrayList<String> arrayList = gson.fromJson(result.getData()
						.toString(), typeToken.getType());
				inputModel.setList(arrayList);
				inputModel.setNeedLoadListFromServer(false);
				Intent intent = new Intent(getContext(), SingleSelectDialogAct.class);
				// The "model" extra carries a request built from the display name; only the type-0
				// path sends it.
				intent.putExtra("model", OptionRequestFactory.createOptionRequest(recordItem.getDisplayName()));
				intent.putExtra("input_value_model", inputModel);
				((Activity) getContext()).startActivityForResult(intent, 260);
			} else if (result.getType() == 1) {
				// Type 1 data is decoded into OptionResourceType0Data entries and sent whole under
				// archiveItemDataResource; the InputItem here carries only the title.
				TypeToken<ArrayList<OptionResourceType0Data>> typeToken2 = new OptionResourceTypeToken(
						this);
				ArrayList<OptionResourceType0Data> list = gson.fromJson(
						result.getData().toString(), typeToken2.getType());
				inputModel.setNeedLoadListFromServer(false);
				Intent intent = new Intent(getContext(), SingleSelectDisplayAndValueDialogActivity.class);
				intent.putExtra("archiveItemDataResource", list);
				intent.putExtra("input_value_model", inputModel);
				((Activity) getContext()).startActivityForResult(intent, 260);

			}
		}
	}

	/**
	 * Opens the free-text input screen with the item's title, current value and hint, under
	 * request code 261.
	 */
	final void startInputActivity(final ArchiveRecordItem recordItem) {
		InputItem model = new InputItem();
		model.setTitle(getItemTitle(recordItem));
		model.setDefaultValue(recordItem.getValue());
		model.setHintValue(recordItem.getHintWords());
		Intent intent = new Intent(getContext(), InputAct.class);
		intent.putExtra("input_value_model", model);
		((Activity) getContext()).startActivityForResult(intent, 261);
	}

	/**
	 * Shows a two-wheel picker built from dictionary lists looked up by the item's widget type,
	 * preselecting either the dictionary defaults or the item's current value and unit.
	 */
	final void showWheelPicker(final ArchiveRecordItem recordItem) {
		StringPair at = new StringPair();
		List<String> wheelFirst = optionProvider
				.getAltStringListById(recordItem.getWidgetType());
		List<String> wheelSecond;
		String valueFirst;
		String valueSecond;
		// The exact widget type is used only when its alternate list exists and is non-empty.
		if (null != wheelFirst && !wheelFirst.isEmpty()) {
			wheelSecond = optionProvider.getStringListById(recordItem
					.getWidgetType());
			valueFirst = optionProvider
					.getStringById(recordItem.getWidgetType());
			valueSecond = optionProvider.getAltStringById(recordItem
					.getWidgetType());
		} else {
			// Fall back to the options of the widget type's group
			int mainItemId = recordItem.getWidgetType() / 100 * 100;
			// With widget type 215 the group id is 215 / 100 * 100 = 200, so all four lookups use
			// 200.
			wheelFirst = optionProvider.getAltStringListById(mainItemId);
			wheelSecond = optionProvider.getStringListById(mainItemId);
			valueFirst = optionProvider.getStringById(mainItemId);
			valueSecond = optionProvider.getAltStringById(mainItemId);
		}
		// An empty value takes the dictionary defaults for both wheels; otherwise the item's value
		// and unit preselect them, even when that unit is empty.
		if (TextUtils.isEmpty(recordItem.getValue())) {
			at.setSecond(valueSecond);
			at.setFirst(valueFirst);

		} else {
			at.setSecond(recordItem.getValueUnit());
			at.setFirst(recordItem.getValue());
		}
		// Unless both lists are non-empty, no dialog appears and the tap does nothing.
		if (wheelFirst != null && wheelSecond != null && wheelFirst.size() > 0
				&& wheelSecond.size() > 0) {
			final CommonStringAndUnitDialog dialog = new CommonStringAndUnitDialog(
					getContext(), getItemTitle(recordItem), wheelFirst, wheelSecond);
			dialog.showCommonStringAndUnitDialog(at, new WheelSelectionHandler(
					this));
		}
	}

	/**
	 * Uses the display name and falls back to the internal item name when it is empty.
	 */
	private String getItemTitle(final ArchiveRecordItem recordItem) {
		return TextUtils.isEmpty(recordItem.getDisplayName()) ? recordItem
				.getItemName() : recordItem.getDisplayName();
	}

	/**
	 * Starts the schedule dialog at the stored "yyyy-MM-dd HH:mm" value, or at the current time
	 * when the item has no value; WheelTextHandler receives the choice.
	 */
	final void startTimePicker(final ArchiveRecordItem recordItem) {
		Date current = new Date();
		if (!TextUtils.isEmpty(recordItem.getValue())) {
			current = DateUtil.parseDate(recordItem.getValue(),
					"yyyy-MM-dd HH:mm");
		}
		ScheduleDialog dialog = new ScheduleDialog(getContext());
		dialog.showDialog(current, new WheelTextHandler(this));
	}

	/**
	 * Same as the time picker but for dates, parsing the stored value as "yyyy-MM-dd".
	 */
	final void startDatePicker(final ArchiveRecordItem recordItem) {
		Date current = new Date();
		if (!TextUtils.isEmpty(recordItem.getValue())) {
			current = DateUtil.parseDate(recordItem.getValue(),
					"yyyy-MM-dd");
		}
		YearMonthDayDialog dialog = new YearMonthDayDialog(getContext());
		dialog.showYearMonthDayDialog(current, new WheelTextHandler(this));
	}

	/**
	 * Writes the value into the shown item, the matching entry of the full list and the record's
	 * entry, then mirrors type 3 and 4 items into the record's own fields. The item must be
	 * present in both archiveRecordItemList and the record's list; otherwise indexOf returns -1
	 * and get(-1) throws IndexOutOfBoundsException.
	 */
	private void applyValue(final int indexItem, final String value,
			final ArchiveRecordItem recordItem) {
		// The record's own item list is searched separately, since it is not sorted by item index.
		int realIndex = archiveRecordItemList.indexOf(recordItem);
		showItemList.get(indexItem).setValue(value);
		archiveRecordItemList.get(realIndex).setValue(value);
		record.getItemList().get(record.getItemList().indexOf(recordItem)).setValue(value);
		syncRecordField(value, recordItem);

	}

	/**
	 * Expects a row whose tv_value is an EditText; it makes the field focusable, focuses it and
	 * opens the soft keyboard for it.
	 */
	void focusValueEditor(View view) {
		EditText value = (EditText) view.findViewById(R.id.tv_value);
		value.setFocusable(true);
		value.setFocusableInTouchMode(true);
		value.requestFocus();
		// The caret goes to the end of the trimmed text; the trimmed length never exceeds the full
		// length, so the index stays in range.
		if (!TextUtils.isEmpty(value.getText().toString().trim())) {
			value.setSelection(value.getText().toString().trim().length());
		}
		inputMethodManager.showSoftInput(value, 0);
	}

	/**
	 * Item type 3 carries the record's occurrence time and type 4 its title, so their values are
	 * copied onto the record; other types change only the item.
	 */
	private void syncRecordField(String value,
			final ArchiveRecordItem recordItem) {
		if (recordItem.getItemType() == 3) {
			record.setOccurrenceTime(value);
		} else if (recordItem.getItemType() == 4) {
			record.setArchiveRecordTitle(value);
		}
	}

	/**
	 * Shows the not-modifiable message and turns item clicks back on through setItemCanClickable.
	 */
	public void showCannotModifyPrompt() {
		DialogUtils.showMessageDialog(getContext(),
				getContext().getString(R.string.prompt),
				getContext().getString(R.string.archive_record_item_can_not_modify_prompt));
		setItemCanClickable(true);
	}

	/**
	 * Main entry for a new value at a showItemList position. For an occurrence-time item (type 3)
	 * a future time is refused with a toast and nothing changes. Otherwise the value is stored,
	 * items generated from it are recomputed, items conditioned on it are shown or hidden, and all
	 * rows are rebuilt.
	 */
	public void setItemValue(int indexItem, String value) {
		ArchiveRecordItem recordItem = getShowItem(indexItem);
		if (recordItem.getItemType() == 3
				&& DateUtil.isFuture(value)) {
			Toast.makeText(
					getContext(),
					getContext().getString(
							R.string.archive_record_occurrence_time_error),
					Toast.LENGTH_SHORT).show();
		} else {
			// The value must be stored first: the generators read archiveRecordItemList and the
			// precondition check reads the item's new value.
			applyValue(indexItem, value, recordItem);
			refreshGeneratedFields(recordItem);
			applyPreconditionRules(recordItem);
			// updateShowList appends re-shown items at the end, so the list is sorted back into
			// item-index order before drawing.
			Collections.sort(showItemList, new ItemIndexComparator(this));
			refreshViews();
		}
	}
	
	public void setRecord(ArchiveRecord archiveRecord) {
		record = archiveRecord;
		// The dependency maps are emptied and firstLoad is set again, so the new record's items
		// are registered and their defaults applied as on the first build.
		preconditionItems.clear();
		fieldGeneratorItems.clear();
		defaultFunctionItems.clear();
		firstLoad = true;
		// initData makes fresh copies of the new record's items, so positions and order numbers
		// come from that record alone.
		initData();
		refreshViews();
	}

	/**
	 * Puts the item's own hint words back on a value view.
	 */
	void applyHintToView(ArchiveRecordItem item, TextView view) {
		view.setHint(item.getHintWords());
	}

	/**
	 * Sets the unit on the shown item and on its entry in the full list, then rebuilds. The
	 * position is resolved through showItemList first, so indexItem refers to the visible order.
	 */
	public void updateValueUnit(int indexItem, String valueUnit) {
		int realIndex = archiveRecordItemList.indexOf(showItemList.get(indexItem));
		showItemList.get(indexItem).setValueUnit(valueUnit);
		archiveRecordItemList.get(realIndex).setValueUnit(valueUnit);
		Collections.sort(showItemList, new ItemIndexComparator(this));
		refreshViews();
	}

	/**
	 * Stores the value and recomputes generated fields only; unlike setItemValue, it skips the
	 * future-time check and the precondition rules and leaves the current views in place.
	 */
	public void updateItemValue(int indexItem, String value) {
		ArchiveRecordItem recordItem = showItemList.get(indexItem);
		applyValue(indexItem, value, recordItem);
		refreshGeneratedFields(recordItem);
	}

	/**
	 * Resets the per-build helpers and copies the record's items into two new lists; both start in
	 * the record's order and are sorted later by buildViews.
	 */
	private void initData() {
		clickListener = new ItemClickListener(this);
		inflater = LayoutInflater.from(getContext());
		// Divider rows are full width and 0.5dp tall.
		dividerParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				DensityUtils.dpToPx(getContext(), 0.5f));

		archiveRecordItemList = new ArrayList<ArchiveRecordItem>(record
				.getItemList().size());
		archiveRecordItemList.addAll(record.getItemList());
		showItemList = new ArrayList<ArchiveRecordItem>(record.getItemList()
				.size());
		showItemList.addAll(record.getItemList());

		// Order numbers are assigned on showItemList before any item is hidden or sorted.
		if (showOrderNumber) {
			OrderNumbering.assignRecordOrderNumbers(this.showItemList);
		}
	}

	/**
	 * Re-evaluates every child registered under the changed item's index and shows or hides it by
	 * its precondition value. Children with an empty precondition value keep their current
	 * visibility.
	 */
	private void applyPreconditionRules(final ArchiveRecordItem recordItem) {
		ArrayList<ArchiveRecordItem> children = preconditionItems.get(recordItem.getItemIndex());
		if (children != null && !children.isEmpty()) {
			for (ArchiveRecordItem child : children) {
				if (!TextUtils.isEmpty(child.getPreconditionValue())) {
					if (child.getPreconditionValue().startsWith("func://")) {
						FunctionModel model = Function.parseVerifyRange(
								child.getPreconditionValue(),
								recordItem.getValue());
						Object function = Function.getResultValue(model);
						if (null != function) {
							Boolean result = (Boolean) model.getClassType().cast(function);
							updateShowList(child, result);
						}
					} else {
						// A plain condition shows the child only on an exact text match: condition
						// "1" with parent value "1" shows it, and parent value "0" hides it.
						updateShowList(
								child,
								TextUtils.equals(
										child.getPreconditionValue(),
										recordItem.getValue()));
					}
				}
			}
		}
	}

	/**
	 * Lets every item whose field-value generator references the changed item's index recompute
	 * its own properties from the full item list.
	 */
	private void refreshGeneratedFields(final ArchiveRecordItem recordItem) {
		List<ArchiveRecordItem> items = fieldGeneratorItems.get(recordItem
				.getItemIndex());
		if (null != items && items.size() > 0) {
			for (ArchiveRecordItem item : items) {
				item.setItemPropertyByFieldValueGenerator(item,
						archiveRecordItemList);
			}
		}


	}

	/**
	 * For each item whose default-value function references the given item's index, builds the
	 * concrete function from the current item values, evaluates it and stores a non-null result as
	 * text. Only default values that need other items are evaluated here; a null function or a
	 * null result leaves the value unchanged.
	 */
	private void applyDefaultFunctions(final ArchiveRecordItem recordItem) {
		List<ArchiveRecordItem> items = defaultFunctionItems.get(recordItem.getItemIndex());
		if (null != items && items.size() > 0) {
			for (ArchiveRecordItem item : items) {
				if (ArchiveFunctionModel.isNeedCalculateByOtherItem(item
						.getDefaultValue())) {
					String realFunction = item.getRealFunctionWithParamsByDefaultValue(
							item.getDefaultValue(), archiveRecordItemList);
					if (null != realFunction) {
						FunctionModel model = Function.parse(realFunction);
						Object functionResult = Function.getResultValue(model);
						if (functionResult != null) {
							item.setValue(String.valueOf(functionResult));
							// The computed item then acts as a parent, so children conditioned on
							// it are shown or hidden; default functions that depend on it in turn
							// are not re-run here.
							applyPreconditionRules(item);
						}
					}
				}
			}
		}
	}

	/**
	 * Runs once per item of the full list in item-index order, so an item whose function
	 * references several indexes is evaluated once per referenced index, and the last evaluation
	 * sets its value.
	 */
	private void applyAllDefaultFunctions() {
		for (ArchiveRecordItem item : archiveRecordItemList) {
			applyDefaultFunctions(item);
		}
	}

	/**
	 * Acts only on first load, only when the item's value is empty or itself a plain function, and
	 * only when its default value is a plain function. A default that needs no other item is
	 * evaluated at once and stored. One that does is registered under every item index it
	 * references, or under the item's own index when none is found, for applyDefaultFunctions to
	 * evaluate later.
	 */
	private void registerDefaultFunction(final ArchiveRecordItem recordItem) {
		List<Integer> usedItemIndex;
		if (((TextUtils.isEmpty(recordItem.getValue())) || ArchiveFunctionModel
				.isNormalFunctionItem(recordItem.getValue()))
				&& firstLoad
				&& ArchiveFunctionModel.isNormalFunctionItem(recordItem
						.getDefaultValue())) {
			ArchiveFunctionModel model = ArchiveFunctionModel
					.parseToModel(recordItem.getDefaultValue());
			if (null != model) {
				if (ArchiveFunctionModel
						.isFunctionNotNeedOtherItem(recordItem
								.getDefaultValue())) {
					FunctionModel functionModel = Function.parse(recordItem
							.getDefaultValue());
					Object obj = Function.getResultValue(functionModel);
					if (obj != null) {
						java.lang.Class<?> t = functionModel.getClassType();
						// setItemValueFromObject turns the result into text by its type and copies
						// it to the record when the item is type 3 or 4.
						setItemValueFromObject(recordItem, t.cast(obj));
					}
				} else {
					usedItemIndex = Function
							.findItemIndexInFunction(model.getFuntionStr());
					if (null != usedItemIndex && !usedItemIndex.isEmpty()) {
						for (Integer index : usedItemIndex) {
							addToIndexMap(recordItem, index,
									defaultFunctionItems);
						}
					} else {
						addToIndexMap(recordItem, recordItem.getItemIndex(),
								defaultFunctionItems);
					}
				}
			}
		}
	}

	/**
	 * On first load only, parses the item's field-value generator into function models and
	 * registers the item under each item index those functions reference, or under its own index
	 * when a function names none. addToIndexMap keeps each item at most once per index.
	 */
	private void registerFieldGenerators(final ArchiveRecordItem recordItem) {
		List<ArchiveFunctionModel> models;
		List<Integer> usedItemIndex;
		if (!firstLoad) {
			return;
		}
		if (!TextUtils.isEmpty(recordItem.getFieldValueGenerator())) {
			models = ArchiveFunctionModel.parseToModelList(recordItem
					.getFieldValueGenerator());
			if (null != models) {
				for (ArchiveFunctionModel model : models) {
					usedItemIndex = Function.findItemIndexInFunction(model
							.getFuntionStr());
					if (null != usedItemIndex && !usedItemIndex.isEmpty()) {
						for (Integer index : usedItemIndex) {
							addToIndexMap(recordItem, index, fieldGeneratorItems);
						}
					} else {
						addToIndexMap(recordItem, recordItem.getItemIndex(),
								fieldGeneratorItems);
					}
				}
			}
		}
	}

	/**
	 * Turns a function result into the stored text. Dates are formatted only for widget types 3
	 * and 7; for any other widget type a Date leaves the value unchanged. Booleans become "1" or
	 * "0", the text the switch rows test for, and anything else goes through String.valueOf.
	 */
	private void setItemValueFromObject(ArchiveRecordItem recordItem,
			Object obj) {
		String value;
		if (obj instanceof Date) {
			switch (recordItem.getWidgetType()) {
			case 3:
				value = DateUtil.formatDate((Date) obj,
						"yyyy-MM-dd");
				recordItem.setValue(value);
				break;
			case 7:
				value = DateUtil.formatDate((Date) obj,
						"yyyy-MM-dd HH:mm");
				recordItem.setValue(value);
				break;
			default:
				break;
			}
		} else if (obj instanceof Boolean) {
			if (Boolean.class.cast(obj)) {
				recordItem.setValue("1");
			} else {
				recordItem.setValue("0");
			}
		} else {
			recordItem.setValue(String.valueOf(obj));
		}
		// The record field is synced even when a Date was not applied, so it then receives the
		// unchanged value.
		syncRecordField(recordItem.getValue(), recordItem);
	}

	/**
	 * The available width is the screen width minus 32dp. With 1080 pixels and 32dp coming to 96
	 * pixels that is 984, so the text counts as long when the name reaches 492 pixels or name plus
	 * value reaches 885.6 pixels.
	 */
	private boolean isLongText(float width, float valWidth) {
		int maxWidth = DensityUtils.getScreenSize(getContext())[0]
				- DensityUtils.dpToPx(getContext(), 32.0F);
		return width >= maxWidth * 0.5 || valWidth >= maxWidth * 0.9;
	}

	/**
	 * Adds the item at the end if it is missing, or removes it if present; repeated calls do
	 * nothing more, and the next sort restores the order.
	 */
	private void updateShowList(final ArchiveRecordItem item, boolean add) {
		if (add) {
			if (!showItemList.contains(item)) {
				showItemList.add(item);
			}
		} else {
			if (showItemList.contains(item)) {
				showItemList.remove(item);
			}
		}
	}

	/**
	 * Picks a row builder from the widget type, then wires long-press and click handling. Ranges
	 * are tested in order, so 55 selects the single-select row, 215 the dosage row and 450 the
	 * usage row, while 50 and 60 fall through the switch to the default edit row.
	 */
	private View createItemView(int indexItem, ArchiveRecordItem item,
			float commonWidth, float textSize, int w, int h) {
		View view;
		// Widget type ranges select the view; plain values select by switch below
		if (item.getWidgetType() > 50 && item.getWidgetType() < 60) {
			view = createSingleSelectItemView(indexItem, item);
		} else if (item.getWidgetType() >= 400 && item.getWidgetType() < 500) {
			view = createTextTextItemView(indexItem, item, getContext()
					.getString(R.string.archive_record_useage_item_build));
		} else if (item.getWidgetType() >= 200 && item.getWidgetType() < 300) {
			view = createTextTextItemView(indexItem, item, getContext()
					.getString(R.string.archive_record_dosage_item_build));
		} else if (item.getWidgetType() >= 100 && item.getWidgetType() < 200) {
			view = createTextTextItemView(indexItem, item, "");
		} else if (item.getWidgetType() >= 300 && item.getWidgetType() < 400) {
			view = createTextTextItemView(indexItem, item, "");
		} else {
			switch (item.getWidgetType()) {
			case 0:
			case 1:
				view = createSingleSelectItemView(indexItem, item);
				break;
			case 2:
				view = createGridItemView(item, indexItem);
				break;
			case 3:
				view = createDateItemView(indexItem, item);
				break;
			case 4:
				view = createEditTextItemView(indexItem, item);
				break;
			case 5:
				view = createTextAreaItemView(indexItem, item);
				break;
			case 6:
				view = createSwitchItemView(indexItem, item);
				break;
			case 7:
				view = createDateTimeItemView(indexItem, item);
				break;
			case 8:
				view = createNumberItemView(indexItem, item);
				break;
			case 9:
				view = createTextItemView(indexItem, item);
				break;
			default:
				view = createDefaultEditItemView(indexItem, item);
				break;
			}

		}
		// Only type 5 rows answer long presses; every other row has any earlier long-press
		// listener cleared.
		if(getShowItem(indexItem).getItemType() == 5){
			view.setOnLongClickListener(new MarkLongClickListener(this, indexItem));
		}else{
			view.setOnLongClickListener(null);
		}
		if (clickable) {
			// One shared ItemClickListener serves every row.
			view.setOnClickListener(clickListener);
		} else {
			// Section headers (type 1) keep the background set by styleSectionHeader; every other
			// read-only row gets the plain white body background.
			if (item.getItemType() != 1) {
				view.setBackgroundResource(R.color.body_bg_white);
			}
		}

		return view;
	}

	/**
	 * Fallback row for unmatched widget types, built on the edit-text layout but used through
	 * TextView, with the unit appended directly to the shown value.
	 */
	private View createDefaultEditItemView(final int indexItem,
			ArchiveRecordItem recordItem) {
		final View view = LayoutInflater.from(getContext()).inflate(
				R.layout.archive_item_text_edit_text, null);
		TextView name = (TextView) view.findViewById(R.id.tv_display_name);
		TextView value = (TextView) view.findViewById(R.id.tv_value);
		View  deleteLayout = view.findViewById(R.id.layout_delete);
		TextView orderNumberView = (TextView) view
				.findViewById(R.id.tv_number);
		if (showOrderNumber) {
			orderNumberView.setVisibility(View.VISIBLE);
			orderNumberView.setText(recordItem.getOrderNumber());
		} else {
			orderNumberView.setVisibility(View.GONE);
		}
		if(recordItem.getItemType() == 5 && clickable){
			deleteLayout.setVisibility(View.VISIBLE);
		}
		styleSectionHeader(view, orderNumberView, name, value, recordItem);
		if (TextUtils.isEmpty(recordItem.getDisplayName())) {
			name.setVisibility(View.GONE);
		} else {
			name.setVisibility(View.VISIBLE);
			name.setText(recordItem.getDisplayName());
		}
		String text = refreshValueColor(recordItem, value);
		if (TextUtils.isEmpty(text)) {
			if (!clickable && recordItem.getItemType() != 1) {
				value.setHint(getContext().getString(
						R.string.followup_form_item_not_input));
			} else {
				value.setHint(recordItem.getHintWords());
			}
		} else {
			value.setText(text
					+ (TextUtils.isEmpty(recordItem.getValueUnit()) ? ""
							: recordItem.getValueUnit()));
		}
		// The focus listener is attached only when the layout's tv_value is an EditText; the text
		// watcher is attached either way, after the initial text is set.
		if (value instanceof EditText) {
			value.setOnFocusChangeListener(new HintFocusListener(this, indexItem));
		}
		value.addTextChangedListener(new ValueTextWatcher(this, indexItem, value));
		deleteLayout.setOnClickListener(new DeleteClickListener(this, indexItem));
		return view;
	}

	/**
	 * Gets or creates the list for the index, then adds the item only if it is not already there.
	 */
	private void addToIndexMap(ArchiveRecordItem item, Integer index,
			HashMap<Integer, List<ArchiveRecordItem>> itemsIndex) {
		List<ArchiveRecordItem> items = itemsIndex.get(index);
		if (items == null) {
			items = new ArrayList<ArchiveRecordItem>();
			itemsIndex.put(index, items);
		}
		if (!items.contains(item)) {
			items.add(item);
		}
	}

	/**
	 * On first load only, registers the item under its precondition parent and applies the
	 * condition at once, which can hide the item before any row is drawn. A precondition index of
	 * 0 means no parent. The parent is searched in showItemList, so a parent that is
	 * non-identifiable or was hidden earlier in the same loop is not found, and the child is then
	 * left as it is and unregistered.
	 */
	private void setPreconditionItems(final ArchiveRecordItem item) {
		ArrayList<ArchiveRecordItem> items;
		if (firstLoad && item.getPreconditionIndex() != 0) {
			for (ArchiveRecordItem parent : showItemList) {
				if (parent.getItemIndex() == item.getPreconditionIndex()) {
					items = preconditionItems.get(parent.getItemIndex());
					if (null == items) {
						items = new ArrayList<ArchiveRecordItem>();
					}
					items.add(item);
					preconditionItems.put(parent.getItemIndex(), items);
					if (!TextUtils.isEmpty(item.getPreconditionValue())) {
						if (item.getPreconditionValue().startsWith("func://")) {
							FunctionModel model = Function.parseVerifyRange(
									item.getPreconditionValue(),
									parent.getParamsValue());
							Object result = Function.getResultValue(model);
							if (null != result) {
								Boolean temp = (Boolean) model.getClassType().cast(result);
								updateShowList(item, temp);
							}
						} else {
							updateShowList(item, TextUtils.equals(
									item.getPreconditionValue(), parent.getValue()));
						}
					}
					// Only the first matching parent is used.
					return;
				}
			}
		}
	}

	/**
	 * Shows a date-and-time row from the item's value, or from its default value when the value is
	 * empty, and writes the resolved value back into the item, so drawing the row also stores a
	 * default.
	 */
	private View createDateTimeItemView(final int indexItem,
			ArchiveRecordItem recordItem) {
		final View view = LayoutInflater.from(getContext()).inflate(
				R.layout.archive_item_text_text, null);
		TextView name = ((TextView) view.findViewById(R.id.tv_display_name));
		TextView value = (TextView) view.findViewById(R.id.tv_value);
		View  deleteLayout = view.findViewById(R.id.layout_delete);
		TextView orderNumberView = (TextView) view
				.findViewById(R.id.tv_number);
		if (showOrderNumber) {
			orderNumberView.setVisibility(View.VISIBLE);
			orderNumberView.setText(recordItem.getOrderNumber());
		} else {
			orderNumberView.setVisibility(View.GONE);
		}
		if(recordItem.getItemType() == 5 && clickable){
			deleteLayout.setVisibility(View.VISIBLE);
		}
		styleSectionHeader(view, orderNumberView, name, value, recordItem);
		if (TextUtils.isEmpty(recordItem.getDisplayName())) {
			name.setVisibility(View.GONE);
		} else {
			name.setVisibility(View.VISIBLE);
			name.setText(recordItem.getDisplayName());
		}
		String originValue = TextUtils.isEmpty(recordItem.getValue()) ? recordItem.getDefaultValue() : recordItem.getValue();
		if (TextUtils.isEmpty(originValue)) {
			if (!clickable && recordItem.getItemType() != 1) {
				value.setHint(getContext().getString(
						R.string.followup_form_item_not_input));
			} else {
				value.setHint(recordItem.getHintWords());
			}
		} else {
			if (originValue.startsWith("func://")) {
				FunctionModel model = Function.parse(originValue);
				Object obj = Function.getResultValue(model);
				if (obj != null) {
					Class<?> t = model.getClassType();
					Date tempDate = (Date) t.cast(obj);
					recordItem.setValue(DateUtil.formatDate(tempDate,
							"yyyy-MM-dd HH:mm"));
					value.setText(DateUtil.formatDisplay(tempDate, true));
				}
			} else {
				// A plain value is parsed with the same pattern for display and stored back
				// unchanged.
				Date tempDate = DateUtil.parseDate(originValue,
						"yyyy-MM-dd HH:mm");
				String formatedDate = DateUtil.formatDisplay(tempDate, true);
				recordItem.setValue(originValue);
				value.setText(formatedDate);
			}
		}
		deleteLayout.setOnClickListener(new DeleteClickListener(this, indexItem));
		return view;
	}

	/**
	 * Same as the date-and-time row but with the "yyyy-MM-dd" pattern and formatDisplay without
	 * the time.
	 */
	private View createDateItemView(final int indexItem,
			ArchiveRecordItem recordItem) {
		final View view = LayoutInflater.from(getContext()).inflate(
				R.layout.archive_item_text_text, null);
		TextView name = ((TextView) view.findViewById(R.id.tv_display_name));
		TextView value = (TextView) view.findViewById(R.id.tv_value);
		View  deleteLayout = view.findViewById(R.id.layout_delete);
		TextView orderNumberView = (TextView) view
				.findViewById(R.id.tv_number);
		if (showOrderNumber) {
			orderNumberView.setVisibility(View.VISIBLE);
			orderNumberView.setText(recordItem.getOrderNumber());
		} else {
			orderNumberView.setVisibility(View.GONE);
		}
		if(recordItem.getItemType() == 5 && clickable){
			deleteLayout.setVisibility(View.VISIBLE);
		}
		styleSectionHeader(view, orderNumberView, name, value, recordItem);
		if (TextUtils.isEmpty(recordItem.getDisplayName())) {
			name.setVisibility(View.GONE);
		} else {
			name.setVisibility(View.VISIBLE);
			name.setText(recordItem.getDisplayName());
		}
		String originValue = TextUtils.isEmpty(recordItem.getValue()) ? recordItem.getDefaultValue() : recordItem.getValue();
		if (TextUtils.isEmpty(originValue)) {
			if (!clickable && recordItem.getItemType() != 1) {
				value.setHint(getContext().getString(
						R.string.followup_form_item_not_input));
			} else {
				value.setHint(recordItem.getHintWords());
			}
		} else {
			if (originValue.startsWith("func://")) {
				FunctionModel model = Function.parse(originValue);
				Object obj = Function.getResultValue(model);
				if (obj != null) {
					Class<?> t = model.getClassType();
					Date tempDate = (Date) t.cast(obj);
					recordItem.setValue(DateUtil.formatDate(tempDate,
							"yyyy-MM-dd"));
					value.setText(DateUtil.formatDisplay(tempDate, false));
				}
			} else {
				Date tempDate = DateUtil.parseDate(originValue,
						"yyyy-MM-dd");
				String formatedDate = DateUtil.formatDisplay(tempDate, false);
				recordItem.setValue(originValue);
				value.setText(formatedDate);
			}

		}
		deleteLayout.setOnClickListener(new DeleteClickListener(this, indexItem));
		return view;
	}

	/**
	 * Editable text row like the numeric one but keeping the layout's own input type; the watcher
	 * and focus listener are attached after the initial text is set.
	 */
	private View createEditTextItemView(final int indexItem,
			ArchiveRecordItem recordItem) {
		final View view = LayoutInflater.from(getContext()).inflate(
				R.layout.archive_item_text_edit_text, null);
		TextView name = ((TextView) view.findViewById(R.id.tv_display_name));
		View  deleteLayout = view.findViewById(R.id.layout_delete);
		TextView orderNumberView = (TextView) view
				.findViewById(R.id.tv_number);
		if (showOrderNumber) {
			orderNumberView.setVisibility(View.VISIBLE);
			orderNumberView.setText(recordItem.getOrderNumber());
		} else {
			orderNumberView.setVisibility(View.GONE);
		}
		if(recordItem.getItemType() == 5 && clickable){
			deleteLayout.setVisibility(View.VISIBLE);
		}
		final EditText value = ((EditText) view.findViewById(R.id.tv_value));
		final TextView valueUnit = (TextView) view.findViewById(R.id.tv_unit);
		styleSectionHeader(view, orderNumberView, name, value, recordItem);
		if (TextUtils.isEmpty(recordItem.getDisplayName())) {
			name.setVisibility(View.GONE);
		} else {
			name.setVisibility(View.VISIBLE);
			name.setText(recordItem.getDisplayName());
		}
		String text = refreshValueColor(recordItem, value);
		if (TextUtils.isEmpty(text)) {
			if (!clickable && recordItem.getItemType() != 1) {
				value.setHint(getContext().getString(
						R.string.followup_form_item_not_input));
			} else {
				value.setHint(recordItem.getHintWords());
			}
		} else {
			value.setText(text);
		}
		if (TextUtils.isEmpty(recordItem.getValueUnit())) {
			valueUnit.setVisibility(View.GONE);
		} else {
			valueUnit.setText(recordItem.getValueUnit());
		}
		if (!clickable) {
			value.setEnabled(false);
		}
		value.addTextChangedListener(new ValueTextWatcher(this, indexItem, value));
		deleteLayout.setOnClickListener(new DeleteClickListener(this, indexItem));
		value.setOnFocusChangeListener(new HintFocusListener(this, indexItem));
		return view;
	}

	/**
	 * Builds a single-select row, starting from the single-select layout and switching to the
	 * plain text layout when the name and value fit. For type-1 option sources, the display label
	 * matching the item's real value is looked up only to measure width; the text shown still
	 * comes from refreshValueColor.
	 */
	private View createSingleSelectItemView(final int indexItem,
			ArchiveRecordItem recordItem) {
		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.archive_item_single_select, null);
		TextView name = ((TextView) view.findViewById(R.id.tv_display_name));
		TextView value = (TextView) view.findViewById(R.id.tv_value);
		View  deleteLayout = view.findViewById(R.id.layout_delete);
		TextView orderNumberView = (TextView) view
				.findViewById(R.id.tv_number);
		String optionSource = recordItem.getOptionSource();
		Gson gson = new Gson();
		String valueStr = "";
		TypeToken<ArrayList<OptionResourceType0Data>> typeToken2;
		OptionResult optionResult = gson.fromJson(optionSource,
				OptionResult.class);
		if (null != optionResult && optionResult.getType() == 1) {
			typeToken2 = new OptionResourceTypeToken(this);
			System.out.println(optionResult.getData());
			ArrayList<OptionResourceType0Data> list = gson.fromJson(
					optionResult.getData(), typeToken2.getType());
			for (OptionResourceType0Data d : list) {
				if (d.getValue().equals(recordItem.getRealValue())) {
					valueStr = d.getDisplay();
					break;
				}
			}
		}
		// Both widths are measured with the name view's paint, so the name's text size is used for
		// the value as well.
		float nameWidth = name.getPaint().measureText(TextUtils.isEmpty(recordItem.getDisplayName()) ? "":recordItem.getDisplayName());
		float textWidth = TextUtils.isEmpty(valueStr)? name.getPaint().measureText(recordItem.getDisplayName() + recordItem.getValue()): name.getPaint().measureText(recordItem.getDisplayName() + valueStr);
		// Text that fits uses the plain text layout instead
		if (!isLongText(nameWidth, textWidth)) {
			// After re-inflating, every view reference is taken from the new layout, so the code
			// below styles the row that is returned.
			view = LayoutInflater.from(getContext()).inflate(
					R.layout.archive_item_text_text, null);
			name = (TextView) view.findViewById(R.id.tv_display_name);
			value = (TextView) view.findViewById(R.id.tv_value);
			deleteLayout = view.findViewById(R.id.layout_delete);
			orderNumberView = (TextView) view.findViewById(R.id.tv_number);
		}
		
		if (showOrderNumber) {
			orderNumberView.setVisibility(View.VISIBLE);
			orderNumberView.setText(recordItem.getOrderNumber());
		} else {
			orderNumberView.setVisibility(View.GONE);
		}
		if(recordItem.getItemType() == 5 && clickable){
			deleteLayout.setVisibility(View.VISIBLE);
		}
		styleSectionHeader(view, orderNumberView, name, value, recordItem);
		// Type 2 items show their name in the highlight color.
		if(recordItem.getItemType() == 2){
			name.setTextColor(getContext().getResources().getColor(
					R.color.highlight));
		}
		if (TextUtils.isEmpty(recordItem.getDisplayName())) {
			view.findViewById(R.id.tv_display_name).setVisibility(View.GONE);
		} else {
			view.findViewById(R.id.tv_display_name).setVisibility(
					View.VISIBLE);
			name.setText(recordItem.getDisplayName());
		}
		String text = refreshValueColor(recordItem, value);
		// With no value, editable rows and headers hide the value view instead of showing a hint,
		// unlike the other row builders.
		if (TextUtils.isEmpty(text)) {
			if (!clickable && recordItem.getItemType() != 1) {
				value.setHint(getContext().getString(
						R.string.followup_form_item_not_input));
			} else {
				value.setVisibility(View.GONE);
			}
		} else {
			value.setVisibility(View.VISIBLE);
			value.setText(text
					+ (TextUtils.isEmpty(recordItem.getValueUnit()) ? ""
							: recordItem.getValueUnit()));
		}
		deleteLayout.setOnClickListener(new DeleteClickListener(this, indexItem));
		return view;
	}

	/**
	 * Read-only text row that shows the value, or the default value when the value is empty, as it
	 * is, without the validity coloring that the other rows apply.
	 */
	private View createTextItemView(final int indexItem,
			ArchiveRecordItem recordItem) {
		final View view = LayoutInflater.from(getContext()).inflate(
				R.layout.archive_item_text_text, null);
		TextView name = ((TextView) view.findViewById(R.id.tv_display_name));
		TextView value = (TextView) view.findViewById(R.id.tv_value);
		TextView orderNumberView = (TextView) view
				.findViewById(R.id.tv_number);
		if (showOrderNumber) {
			orderNumberView.setVisibility(View.VISIBLE);
			orderNumberView.setText(recordItem.getOrderNumber());
		} else {
			orderNumberView.setVisibility(View.GONE);
		}
		styleSectionHeader(view, orderNumberView, name, value, recordItem);
		if (TextUtils.isEmpty(recordItem.getDisplayName())) {
			name.setVisibility(View.GONE);
		} else {
			name.setVisibility(View.VISIBLE);
			name.setText(recordItem.getDisplayName());
		}
		View  deleteLayout = view.findViewById(R.id.layout_delete);
		if(recordItem.getItemType() == 5 && clickable){
			deleteLayout.setVisibility(View.VISIBLE);
		}
		String originValue = TextUtils.isEmpty(recordItem.getValue()) ? recordItem.getDefaultValue() : recordItem.getValue();
		if (TextUtils.isEmpty(originValue)) {
			if (!clickable && recordItem.getItemType() != 1) {
				value.setHint(getContext().getString(
						R.string.followup_form_item_not_input));
			} else {
				value.setHint(recordItem.getHintWords());
			}
		} else {
			value.setText(originValue);
		}
		deleteLayout.setOnClickListener(new DeleteClickListener(this, indexItem));
		return view;
	}

	/**
	 * Text row whose value is shown as prefix, value and unit in that order; the unit parameter is
	 * the part placed before the value, so prefix "P", value "2" and unit "mg" display as "P2mg".
	 */
	private View createTextTextItemView(final int indexItem,
			ArchiveRecordItem recordItem, String unit) {
		final View view = LayoutInflater.from(getContext()).inflate(
				R.layout.archive_item_text_text, null);
		TextView name = ((TextView) view.findViewById(R.id.tv_display_name));
		TextView value = (TextView) view.findViewById(R.id.tv_value);
		TextView orderNumberView = (TextView) view
				.findViewById(R.id.tv_number);
		if (showOrderNumber) {
			orderNumberView.setVisibility(View.VISIBLE);
			orderNumberView.setText(recordItem.getOrderNumber());
		} else {
			orderNumberView.setVisibility(View.GONE);
		}
		styleSectionHeader(view, orderNumberView, name, value, recordItem);
		if (TextUtils.isEmpty(recordItem.getDisplayName())) {
			name.setVisibility(View.GONE);
		} else {
			name.setVisibility(View.VISIBLE);
			name.setText(recordItem.getDisplayName());
		}
		View  deleteLayout = view.findViewById(R.id.layout_delete);
		if(recordItem.getItemType() == 5 && clickable){
			deleteLayout.setVisibility(View.VISIBLE);
		}
		String text = refreshValueColor(recordItem, value);
		if (TextUtils.isEmpty(text)) {
			if (!clickable && recordItem.getItemType() != 1) {
				value.setHint(getContext().getString(
						R.string.followup_form_item_not_input));
			} else {
				value.setVisibility(View.GONE);
			}
		} else {
			value.setVisibility(View.VISIBLE);
			value.setText(unit
					+ text
					+ (TextUtils.isEmpty(recordItem.getValueUnit()) ? ""
							: recordItem.getValueUnit()));
		}
		deleteLayout.setOnClickListener(new DeleteClickListener(this, indexItem));
		return view;
	}

	/**
	 * On/off row: the switch is on only when the value, or the default value when the value is
	 * empty, equals "1".
	 */
	private View createSwitchItemView(final int indexItem,
			ArchiveRecordItem recordItem) {
		final View view = LayoutInflater.from(getContext()).inflate(
				R.layout.archive_item_text_view_switch, null);
		TextView name = ((TextView) view.findViewById(R.id.tv_display_name));
		SwitchButton aSwitch = (SwitchButton) view
				.findViewById(R.id.switch_item);
		View  deleteLayout = view.findViewById(R.id.layout_delete);
		TextView orderNumberView = (TextView) view
				.findViewById(R.id.tv_number);
		if (showOrderNumber) {
			orderNumberView.setVisibility(View.VISIBLE);
			orderNumberView.setText(recordItem.getOrderNumber());
		} else {
			orderNumberView.setVisibility(View.GONE);
		}
		if(recordItem.getItemType() == 5 && clickable){
			deleteLayout.setVisibility(View.VISIBLE);
		}
		styleSectionHeader(view, orderNumberView, name, aSwitch, recordItem);
		if (TextUtils.isEmpty(recordItem.getDisplayName())) {
			name.setVisibility(View.GONE);
		} else {
			name.setVisibility(View.VISIBLE);
			name.setText(recordItem.getDisplayName());
		}
		String originValue = TextUtils.isEmpty(recordItem.getValue()) ? recordItem.getDefaultValue() : recordItem.getValue();
		boolean checked = TextUtils.equals("1", originValue);
		if (checked) {
			aSwitch.setChecked(true);
		} else {
			aSwitch.setChecked(false);
		}
		// The change listener is attached after setChecked, so setting the initial state does not
		// reach CheckedChangeHandler; read-only editors disable the switch instead.
		if (clickable) {
			aSwitch.setOnCheckedChangeListener(new CheckedChangeHandler(this, indexItem));
		} else {
			aSwitch.setEnabled(false);
		}
		deleteLayout.setOnClickListener(new DeleteClickListener(this, indexItem));
		return view;
	}

	/**
	 * Multi-line row with the same value coloring and hint rules as the edit rows and a focus
	 * listener, but no text watcher.
	 */
	private View createTextAreaItemView(final int indexItem,
			ArchiveRecordItem recordItem) {
		final View view = LayoutInflater.from(getContext()).inflate(
				R.layout.archive_item_text_area, null);
		TextView name = ((TextView) view.findViewById(R.id.tv_display_name));
		TextView value = (TextView) view.findViewById(R.id.tv_value);
		View  deleteLayout = view.findViewById(R.id.layout_delete);
		TextView orderNumberView = (TextView) view
				.findViewById(R.id.tv_number);
		if (showOrderNumber) {
			orderNumberView.setVisibility(View.VISIBLE);
			orderNumberView.setText(recordItem.getOrderNumber());
		} else {
			orderNumberView.setVisibility(View.GONE);
		}
		if(recordItem.getItemType() == 5 && clickable){
			deleteLayout.setVisibility(View.VISIBLE);
		}
		styleSectionHeader(view, orderNumberView, name, value, recordItem);
		if (TextUtils.isEmpty(recordItem.getDisplayName())) {
			view.findViewById(R.id.tv_display_name)
					.setVisibility(View.GONE);
		} else {
			view.findViewById(R.id.tv_display_name).setVisibility(
					View.VISIBLE);
			name.setText(recordItem.getDisplayName());
		}
		String text = refreshValueColor(recordItem, value);
		if (TextUtils.isEmpty(text)) {
			if (!clickable && recordItem.getItemType() != 1) {
				value.setHint(getContext().getString(
						R.string.followup_form_item_not_input));
			} else {
				value.setHint(recordItem.getHintWords());
			}
		} else {
			value.setText(text
					+ (TextUtils.isEmpty(recordItem.getValueUnit()) ? ""
							: recordItem.getValueUnit()));
		}
		deleteLayout.setOnClickListener(new DeleteClickListener(this, indexItem));
		value.setOnFocusChangeListener(new HintFocusListener(this, indexItem));
		return view;
	}

	/**
	 * Restyles the row as a section header when the item type is 1 and does nothing otherwise.
	 * Callers set the order-number visibility first, and this method hides it again for headers.
	 */
	private void styleSectionHeader(final View view,
			TextView orderNumberView, TextView name, View value,
			ArchiveRecordItem recordItem) {
		if (recordItem.getItemType() == 1) {
			orderNumberView.setVisibility(View.GONE);
			view.setBackgroundColor(getContext().getResources().getColor(
					R.color.section_header_bg));
			name.setTextColor(getContext().getResources().getColor(
					R.color.section_header_text));
			// setTextSize with one argument uses scaled pixels, so the header name is 12sp.
			name.setTextSize(12);
			name.setPadding(0, 0, 0, 4);
			name.setGravity(Gravity.LEFT | Gravity.BOTTOM);
			// The row's layout params are replaced with full-width, full-height ones, and its
			// minimum height is set to 32dp.
			view.setLayoutParams(new AbsListView.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT));
			view.setMinimumHeight(DensityUtils.dpToPx(getContext(), 32.0F));
			// The grid row passes no value view. Widget types 1, 3 and 4 expect a TextView and
			// type 6 a SwitchButton, which is also made non-clickable.
			if (value != null) {
				switch (recordItem.getWidgetType()) {
				case 1:
					((TextView) value).setGravity(Gravity.LEFT | Gravity.BOTTOM);
					break;
				case 3:
					((TextView) value).setGravity(Gravity.LEFT | Gravity.BOTTOM);
					break;
				case 4:
					((TextView) value).setGravity(Gravity.LEFT | Gravity.BOTTOM);
					break;
				case 6:
					((SwitchButton) value).setClickable(false);
					((SwitchButton) value).setGravity(Gravity.LEFT | Gravity.BOTTOM);
					break;
				default:
					break;
				}
			}
		}

	}
}
