/*
 * Shows an account's fields in a RecyclerView, one row per Field, picking layout and holder from
 * the field type's view type. Each holder is wired back to the host through small function objects
 * that hold this adapter. The fields list is shared mutable state: drags swap entries, swipes
 * remove them and row edits replace them in place, each followed by the matching notify call. Row
 * 0 is pinned, and row 1 as well once the category view is set; the description row is bound with
 * editing off.
 */
package accountdetail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.selmedor.benny.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;

import app.account.ColorTheme;
import app.account.Field;
import app.dialog.ColorPickerView;
import app.dao.FieldType;
import app.form.AccountIdFieldView;
import app.form.CreateCategoryFieldHolder;
import app.form.FieldViewHolder;
import app.form.FileFieldHolder;
import app.form.InputTypeFieldView;
import app.form.NoteFieldHolder;
import app.form.PasswordFieldView;
import app.swipe.ItemTouchAdapter;
import app.swipe.ReadOnlyViewHolder;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class FieldAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchAdapter {
	
	/**
	 * Held by reference, so the swaps, removals and replacements below change the caller's list;
	 * every position in this class indexes into it.
	 */
	public List<Field>fields;
	/**
	 * Target of the lookup, click and file calls made by the row function objects; its isEditing
	 * decides both editability and dragging.
	 */
	public final AccountDetailsHost callback;
	public final int categoryImage;
	public final int categoryTheme;
	/**
	 * Built on the first getValue; CategoryImageInit and getColorIndex share the one instance.
	 */
	public final Lazy<ColorPickerView> pickerLazy = LazyKt.lazy(new CategoryPreviewFactory(this));
	public EditText descriptionView;
	public View categoryImageView; // set once a category image view is initialized
	public RecyclerView.ViewHolder clickedViewHolder; // holder that was clicked
	
	public FieldAdapter(List<Field>fields, AccountDetailsFragment callback, int categoryImage, int categoryTheme){
		this.fields = fields;
		this.callback = callback;
		this.categoryImage = categoryImage;
		this.categoryTheme = categoryTheme;
	}
	
	@Override
	public int getItemViewType(int position){
		final Field field = fields.get(position);
		return field.type.viewType;
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
		// The layout is picked by the FieldType ordinal while the holder below is picked by the
		// raw viewType, so a new type needs both choices kept in step.
		final FieldType fieldType = FieldType.Companion.fromViewType(viewType);
		final int layoutId;
		switch(fieldType.ordinal()){
			case 1:
				layoutId = R.layout.field_note;
				break;
			case 2:
				layoutId = R.layout.field_password;
				break;
			case 3:
				layoutId = R.layout.field_file;
				break;
			case 4:
				layoutId = R.layout.field_related;
				break;
			case 5:
				layoutId = R.layout.field_create_category;
				break;
			default:
				layoutId = R.layout.field_text;
				break;
		}
		final View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
		final FieldViewHolder viewHolder;
		// View types 0 and 6 to 11 share the text-input holder; a viewType outside 0 to 11 reaches
		// the throw below, after its view has been inflated.
		if(viewType == 0 || viewType == 6 || viewType == 8 || viewType == 7 || viewType == 10 || viewType == 11 || viewType == 9){
			viewHolder = new InputTypeFieldView(
				view,
				new InputDragCheck(this),
				new InputFieldChangedHandler(this)
			);
		} else if(viewType == 1){
			viewHolder = new NoteFieldHolder(
				view,
				new NoteDragCheck(this),
				new NoteFieldChangedHandler(this)
			);
		} else if(viewType == 2){
			viewHolder = new PasswordFieldView(
				view,
				new PasswordDragCheck(this),
				new PasswordFieldChangedHandler(this)
			);
		} else if(viewType == 3){
			viewHolder = new FileFieldHolder(
				view,
				new FileDragCheck(this),
				new FileFieldChangedHandler(this),
				new FileChooser(this),
				new ShowFileCallback(this),
				new GetFileNameCallback(this)
			);
		} else if(viewType == 4){
			viewHolder = new AccountIdFieldView(
				view,
				new RelatedDragCheck(this),
				new AccountDescriptionLookup(this),
				new RelatedAccountClick(this),
				new RelatedFieldChangedHandler(this)
			);
		} else if(viewType == 5){
			viewHolder = new CreateCategoryFieldHolder(
				view,
				new CategoryImageInit(this),
				new CategoryFieldChangedHandler(this)
			);
		} else {
			throw new RuntimeException("no FieldType for viewType = " + viewType);
		}
		view.setOnClickListener(new DispatchingClickListener(0, this, viewHolder));
		return viewHolder;
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position){
		final boolean isEditEnabled = isEditEnabled();
		final FieldViewHolder holder = (FieldViewHolder)viewHolder;
		final View itemView = holder.view;
		final View categoryImageView = this.categoryImageView;
		// The description row is position 1 when the category view exists and position 0
		// otherwise.
		final boolean categoryImageViewIsNull = categoryImageView == null;
		final boolean isDescriptionRow;
		if(!categoryImageViewIsNull){
			isDescriptionRow = (position == 1);
		} else {
			isDescriptionRow = (position == 0);
		}
		if(isDescriptionRow){
			// Re-read on every bind of that row, so it points at the view most recently bound
			// there.
			this.descriptionView = itemView.findViewById(R.id.edit_text_content);
		}
		final Field entity = fields.get(position);
		// Example: while editing with the category view set, position 1 binds with false and
		// position 2 with true; outside editing every row gets false.
		holder.bind(entity, isEditEnabled && !isDescriptionRow);
	}
	
	@Override
	public int getItemCount(){
		return this.fields.size();
	}
	
	public int getColorIndex(){
		// Linear search for the ColorTheme whose styleRes equals the picker's color; the first
		// match's ordinal is returned, and no match throws NoSuchElementException.
		final int color = pickerLazy.getValue().color;
		for(ColorTheme theme : ColorTheme.values()){
			if(theme.styleRes == color){
				return theme.ordinal();
			}
		}
		throw new NoSuchElementException("Array contains no element matching the predicate.");
	}
	
	public boolean isCategoryFieldViewInitialized(){
		return categoryImageView != null;
	}

	public View getCategoryFieldView(){
		return categoryImageView;
	}

	// The leading row's content; a lookup of edit_text_content on it finds itself
	public View getDescriptionFieldView(){
		return descriptionView;
	}

	// leading positions stay fixed: 0, and 1 too while a category image view is set
	public boolean isDragAbleField(int position){
		// Outside editing nothing moves. Example while editing: with the category view set,
		// positions 0 and 1 return false and 2 returns true; without it, only 0 returns false.
		if(callback.isEditing()){
			final View category = categoryImageView;
			boolean isImagePosition;
			final boolean firstPosition;
			if(category != null){
				firstPosition = (position == 1);
			} else {
				firstPosition = (position == 0);
			}
			final boolean secondPosition = (category != null) && (position == 0);
			isImagePosition = (firstPosition || secondPosition);
			return !isImagePosition;
		}
		return false;
	}
	
	@Override
	public boolean isEditEnabled(){
		return callback.isEditing();
	}
	
	@Override
	public void onItemDismiss(int position){
		if(isDragAbleField(position)){
			// The host gets the field and its old position before the list drops it; removing
			// first and then notifying keeps the item count in line with the notification.
			callback.showRemovedSnackbar(fields.get(position), position);
			fields.remove(position);
			notifyItemRemoved(position);
		}
	}
	
	/** Binds the row at position again (LiveDataObserver calls it for related rows once the accounts are loaded). */
	public void rebindAt(int position){
		notifyItemChanged(position);
	}

	@Override
	public void onItemMove(int fromPosition, int toPosition){
		// Both ends must be movable, so no drag can carry a row into or out of the pinned leading
		// positions.
		if(isDragAbleField(fromPosition) && isDragAbleField(toPosition)){
			Collections.swap(fields, fromPosition, toPosition);
			notifyItemMoved(fromPosition, toPosition);
		}
	}
	
	@Override
	public boolean hasNoClickedHolder(){
		if(clickedViewHolder != null){
			return (clickedViewHolder instanceof ReadOnlyViewHolder);
		} else {
			return true;
		}
	}
	
	/**
	 * Finds the very instance that the row hands in (not an equal field) and replaces it in place.
	 * A field no longer listed is ignored, and only a type change makes the call below.
	 */
	public static void onFieldChanged(FieldAdapter adapter, Field field, Field replacement){
		int index = adapter.fields.size() - 1;
		while(index != -1 && adapter.fields.get(index) != field) index--;
		if(index != -1){
			adapter.fields.set(index, replacement);
			// A changed type changes getItemViewType, so the row has to be recreated with a
			// matching holder; a same-type edit leaves the shown row as it is.
			if(field.type != replacement.type) adapter.notifyItemChanged(index);
		}
	}
}
