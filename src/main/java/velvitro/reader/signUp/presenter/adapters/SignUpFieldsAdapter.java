package velvitro.reader.signUp.presenter.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import es.velvitro.eleo.R;

import fields.FieldType;

import presenter.SignUpPresenter;

import registration.RegisterData;

import selection.SelectionItem;

import velvitro.reader.main.model.network.response.AppConfig;
import velvitro.reader.signUp.model.network.request.SignUpRequestField;
import velvitro.reader.signUp.presenter.adapters.model.SignUpFieldRowViewHolder;

/**
 * The rows of the sign-up form: one per field the chosen library asks for at sign-up ("alta").
 * A field whose id names a FieldType gets that type's widget and checks; any other is a plain
 * text row. Rows with choices offer the field's values; a row that depends on another (its
 * parentType is the other field's type) offers the values listed under the other row's choice.
 */
public class SignUpFieldsAdapter extends RecyclerView.Adapter<SignUpFieldRowViewHolder> implements RegisterData.Listener {

    private final SignUpPresenter presenter;
    private final List<AppConfig.RegisterField> fields = new ArrayList<>();
    private final Map<Integer, String> values = new HashMap<>();
    private final Map<Integer, SignUpFieldRowViewHolder> holders = new HashMap<>();
    private File attachedFile;

    public SignUpFieldsAdapter(SignUpPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Shows the fields that are filled in at sign-up, each with its default value.
     */
    public void setFields(List<AppConfig.RegisterField> registerFields) {
        fields.clear();
        values.clear();
        holders.clear();
        for (AppConfig.RegisterField field : registerFields) {
            if (field.isCreatable()) {
                fields.add(field);
            }
        }
        for (int i = 0; i < fields.size(); i++) {
            String defaultValue = fields.get(i).getDefaultValue();
            if (defaultValue != null && !defaultValue.isEmpty()) {
                values.put(i, defaultValue);
            }
        }
        notifyDataSetChanged();
    }

    public List<AppConfig.RegisterField> getFields() {
        return fields;
    }

    private static FieldType fieldTypeOf(AppConfig.RegisterField field) {
        for (FieldType type : FieldType.values()) {
            if (type.getCode().equalsIgnoreCase(field.getId())) {
                return type;
            }
        }
        return null;
    }

    /**
     * The one-based row of the field this one depends on, or 0 when it depends on none.
     */
    private int parentRowOf(AppConfig.RegisterField field) {
        if (field.getParentType() == null) {
            return 0;
        }
        for (int i = 0; i < fields.size(); i++) {
            if (fields.get(i).getType() == field.getParentType()) {
                return i + 1;
            }
        }
        return 0;
    }

    private List<SelectionItem> itemsOf(AppConfig.RegisterField field) {
        List<SelectionItem> items = new ArrayList<>();
        if (field.getValueMap() == null) {
            return items;
        }
        int parentRow = parentRowOf(field);
        Integer parentChoice = parentRow == 0 ? null : presenter.getRegisterData().getSubSelection(parentRow);
        for (AppConfig.RegisterField.FieldValueMap map : field.getValueMap()) {
            boolean matches = parentRow == 0 ? map.getParentId() == null : parentChoice != null && parentChoice.equals(map.getParentId());
            if (matches && map.getValues() != null) {
                for (AppConfig.RegisterField.FieldValue value : map.getValues()) {
                    items.add(new SelectionItem(value.getValue() == null ? 0 : value.getValue(), value.getLabel()));
                }
            }
        }
        return items;
    }

    /**
     * The e-mail domains the library accepts: the values listed for its e-mail field.
     */
    public List<String> getEmailDomains() {
        List<String> domains = new ArrayList<>();
        for (AppConfig.RegisterField field : fields) {
            if (fieldTypeOf(field) == FieldType.CORREO_ELECTRONICO) {
                for (SelectionItem item : itemsOf(field)) {
                    domains.add(item.getLabel());
                }
            }
        }
        return domains;
    }

    @NonNull
    @Override
    public SignUpFieldRowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sign_up_field, parent, false);
        return new SignUpFieldRowViewHolder(view, presenter);
    }

    @Override
    public void onBindViewHolder(@NonNull SignUpFieldRowViewHolder holder, int position) {
        AppConfig.RegisterField field = fields.get(position);
        FieldType type = fieldTypeOf(field);
        holders.values().remove(holder);
        holders.put(position, holder);
        holder.setItems(itemsOf(field));
        holder.setParentPosition(position + 1);
        if (type != null) {
            holder.setFieldType(type, field.getDefaultValue() == null ? "" : field.getDefaultValue());
        }
        if (field.isRequired()) {
            holder.setValue(field.getId());
        } else {
            holder.setHintText(field.getId());
        }
        if (type == FieldType.ATTACH_FILES && attachedFile != null) {
            holder.setAttachedFile(attachedFile);
        } else if (values.containsKey(position) && type != FieldType.IDENTIFICADOR_EXTERNO) {
            holder.setFieldValue(values.get(position), true);
        }
    }

    @Override
    public void onViewRecycled(@NonNull SignUpFieldRowViewHolder holder) {
        holders.values().remove(holder);
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        return fields.size();
    }

    /**
     * True while a required row is empty or any row fails its check.
     */
    public boolean hasEmptyMandatoryFields() {
        for (int i = 0; i < fields.size(); i++) {
            SignUpFieldRowViewHolder holder = holders.get(i);
            if (holder == null) {
                if (fields.get(i).isRequired() && !values.containsKey(i)) {
                    return true;
                }
                continue;
            }
            String value = holder.getFieldValue();
            if (holder.hasValidationError() || (fields.get(i).isRequired() && (value == null || value.isEmpty()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The form's values as the registration request sends them: each filled row's field id and
     * value.
     */
    public List<SignUpRequestField> getRequestFields() {
        List<SignUpRequestField> request = new ArrayList<>();
        for (int i = 0; i < fields.size(); i++) {
            SignUpFieldRowViewHolder holder = holders.get(i);
            String value = holder != null ? holder.getFieldValue() : values.get(i);
            if (value != null && !value.isEmpty()) {
                request.add(new SignUpRequestField(fields.get(i).getId(), value));
            }
        }
        return request;
    }

    /**
     * Shows the picked document in the attachment row.
     */
    public void setAttachedFile(File file) {
        attachedFile = file;
        for (int i = 0; i < fields.size(); i++) {
            if (fieldTypeOf(fields.get(i)) == FieldType.ATTACH_FILES) {
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public void onLoadingChanged(boolean loading) {
        presenter.setLoading(loading);
    }

    @Override
    public void onFieldValueChanged(int position, String value) {
        if (position >= 0 && position < fields.size()) {
            values.put(position, value);
            notifyItemChanged(position);
        }
    }

    /**
     * The rows that depend on the (one-based) row that changed its choice offer that choice's
     * values.
     */
    @Override
    public void onSubSelectionChanged(int row, int key) {
        if (row < 1 || row > fields.size()) {
            return;
        }
        int parentType = fields.get(row - 1).getType();
        for (int i = 0; i < fields.size(); i++) {
            Integer fieldParent = fields.get(i).getParentType();
            if (fieldParent != null && fieldParent == parentType) {
                notifyItemChanged(i);
            }
        }
    }
}
