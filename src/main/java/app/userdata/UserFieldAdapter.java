/*
 * Lists the session patron's editable profile fields as form rows. At construction it keeps the
 * fields of the first user field section in the session configuration that are visible, have a
 * label and are not hidden, and it maps the session patron into userData. Each bound row gets a
 * label, with " *" when required, its option list when the field has option groups, and the
 * patron's current value. An empty required field is reported to the listener. The host checks or
 * clears validation errors through the attached RecyclerView's current holders, and setFieldOption
 * changes which option group a row shows.
 */
package app.userdata;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import config.AppConfiguration;
import configuration.FieldOption;
import configuration.FieldOptionGroup;
import configuration.UserField;

import di.ServiceLocator;

import es.velvitro.eleo.R;

import fields.UserDataField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import listeners.UserFieldListener;

import app.mapping.ModelMappersKt;

import velvitro.reader.userData.presenter.adapter.model.UserFieldRowViewHolder;

import patron.PatronInfo;

import app.library.repository.SessionStore;

public class UserFieldAdapter extends RecyclerView.Adapter<UserFieldRowViewHolder> {
    private final UserFieldListener listener;
    private final List<UserField> visibleFields = new ArrayList<>();
    /**
     * Mapped when the adapter is built. When it is null, getFieldValue shows each field's
     * configured name instead of a value.
     */
    private final PatronInfo userData = ModelMappersKt.toPatronInfo(
            ServiceLocator.inject(SessionStore.class).getValue().getPatron()
    );
    /**
     * Read by getFieldOptions with a field id as the key; the value is matched against each option
     * group's parent id.
     */
    private final HashMap<Integer, Integer> fieldOptionIndexes = new HashMap<>();
    // ids of fields that are never listed
    private final Integer[] hiddenFieldIds = {
            0, 11, 1, 2, 3, 5, 6, 7, 10, 12, 13, 14, 15, 19, 36, 37, 38, 39, 40, 46, 47
    };
    private String filterText = "";
    private RecyclerView recyclerView;

    public UserFieldAdapter(Context context, UserFieldListener listener, int schemeVersion) {
        this.listener = listener;
        loadVisibleFields(context);
        setHasStableIds(true);
    }

    /**
     * fieldId is used as an ordinal of UserDataField, so it must be below values().length, which
     * onBindViewHolder checks first. Some constants share a getter; GRUPO_DEL_CURSO and GRUPO both
     * read the group. Any constant not listed falls back to the field name.
     */
    private String getFieldValue(UserField field, int fieldId) {
        UserDataField value = UserDataField.values()[fieldId];
        switch (value) {
            case NOMBRE:
                return userData == null ? field.getName() : userData.getName();
            case OBSERVACIONES:
                return userData == null ? field.getName() : userData.getObservations();
            case FECHA_NACIMIENTO:
                return userData == null ? field.getName() : userData.getBirthDate();
            case PAIS_ORIGEN:
                return userData == null ? field.getName() : userData.getCountryOfOrigin();
            case TIPO_DIRECCION:
                return userData == null ? field.getName() : userData.getAddressType();
            case NOMBRE_CONTACTO:
                return userData == null ? field.getName() : userData.getContactName();
            case DIRECCION:
                return userData == null ? field.getName() : userData.getAddress();
            case CODIGO_POSTAL:
                return userData == null ? field.getName() : userData.getPostalCode();
            case PAIS:
                return userData == null ? field.getName() : userData.getCountry();
            case TELEFONO:
                return userData == null ? field.getName() : userData.getPhone();
            case FAX:
                return userData == null ? field.getName() : userData.getFax();
            case CORREO_ELECTRONICO:
                return userData == null ? field.getName() : userData.getEmail();
            case ANNO_ACADEMICO:
                return userData == null ? field.getName() : userData.getAcademicYear();
            case DEPARTAMENTO:
                return userData == null ? field.getName() : userData.getDepartment();
            case CICLO_FORMATIVO:
                return userData == null ? field.getName() : userData.getTrainingCycle();
            case CURSO:
                return userData == null ? field.getName() : userData.getCourse();
            case GRUPO_DEL_CURSO:
            case GRUPO:
                return userData == null ? field.getName() : userData.getGroup();
            case EMPRESA:
                return userData == null ? field.getName() : userData.getCompany();
            case PUESTO:
                return userData == null ? field.getName() : userData.getJobTitle();
            case POBLACION_MINISTERIO_COLOMBIA:
            case PROVINCIA:
                return userData == null ? field.getName() : userData.getProvince();
            case POBLACION:
            case PROVINCIA_MINISTERIO_COLOMBIA:
            case REGION_DIBAM:
                return userData == null ? field.getName() : userData.getLocality();
            case CENTRO_MINISTERIO_COLOMBIA:
            case CENTRO:
                return userData == null ? field.getName() : userData.getCenter();
            case CURSO_MINISTERIO_COLOMBIA:
                return userData == null ? field.getName() : userData.getCourse();
            case SEXO_MINISTERIO_COLOMBIA:
            case SEXO:
                return userData == null ? field.getName() : userData.getGender();
            case ROL:
                return userData == null ? field.getName() : userData.getRole();

            default:
                return field.getName();
        }
    }

    /**
     * With no stored entry, the first option group is used. With an entry, the first group whose
     * parent id equals it is used: a stored 4 with groups of parent ids 2 and 4 picks the second.
     * If nothing matches, the first group is used. At least one group must exist, which the caller
     * checks.
     */
    private List<FieldOption> getFieldOptions(UserField field) {
        if (fieldOptionIndexes.get(field.getId()) == null) {
            FieldOptionGroup group = field.getOptionGroups().get(0);
            return group.getOptions();
        }
        int requestedMonth = fieldOptionIndexes.get(field.getId());
        for (FieldOptionGroup group : field.getOptionGroups()) {
            if (group.getParentId() == requestedMonth) return group.getOptions();
        }

        FieldOptionGroup group = field.getOptionGroups().get(0);
        return group.getOptions();
    }

    /**
     * Only the first section is read, in its own order. With no sections the list stays empty and
     * no rows are shown.
     */
    private void loadVisibleFields(Context context) {
        AppConfiguration config = ServiceLocator.inject(SessionStore.class).getValue().getConfiguration();
        if (config.getUserFieldSections().size() > 0) {
            for (UserField field : config.getUserFieldSections().get(0).getFields()) {
                // A field needs a non-empty label for its id, because onBindViewHolder may show
                // that label in place of the name.
                if (field.isVisible()
                        && !UserDataField.getLabel(context, field.getId()).isEmpty()
                        && !isHiddenField(field.getId())) {
                    visibleFields.add(field);
                }
            }
        }
    }

    /**
     * True for null, empty, or a plain decimal such as "-12" or "3.5"; "1e3" and ".5" do not
     * match. Used to tell when the configured name cannot serve as a label.
     */
    private boolean isNumeric(String input) {
        return input == null || input.isEmpty() || input.matches("-?\\d+(\\.\\d+)?");
    }

    private boolean isHiddenField(int fieldId) {
        // Integer elements compare by value with the boxed fieldId.
        return Arrays.asList(this.hiddenFieldIds).contains(fieldId);
    }

    /**
     * Only an empty required field sends a notice; filling a field sends nothing.
     */
    private void maybeNotifyComplete(boolean isRequired, boolean isFilled) {
        if (!isFilled && isRequired && listener != null) {
            listener.onRequiredFieldEmpty();
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    public void clearAllErrors() {
        // Only rows with a holder currently laid out are reached; off-screen rows give null and
        // are skipped. The adapter must be attached.
        for (int i = 0; i < getItemCount(); i++) {
            UserFieldRowViewHolder holder = (UserFieldRowViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
            if (holder != null && holder.getError() != null) {
                holder.clearError();
            }
        }
    }

    public String getFilterText() {
        return filterText;
    }

    /**
     * Like clearAllErrors, this checks only the holders currently present, so an error on a row
     * that is not laid out is not counted.
     */
    public boolean hasErrors() {
        for (int i = 0; i < getItemCount(); i++) {
            if (recyclerView.findViewHolderForAdapterPosition(i) instanceof UserFieldRowViewHolder) {
                UserFieldRowViewHolder holder = (UserFieldRowViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
                if (holder != null && holder.hasError()) return true;
            }
        }
        return false;
    }

    @Override
    public void onBindViewHolder(UserFieldRowViewHolder viewHolder, int index) {
        if (visibleFields.size() > index) {
            UserField field = visibleFields.get(index);
            int fieldIndex = field.getId();
            boolean isRequired = field.isRequired();

            // Ids past the end of the enum, the external identifier and the password are not bound
            // here, and the holder is left as it was.
            if (UserDataField.values().length <= fieldIndex
                    || fieldIndex == UserDataField.IDENTIFICADOR_EXTERNO.getId()
                    || fieldIndex == UserDataField.CONTRASENNA.getId()) return;

            viewHolder.itemView.setTag(fieldIndex);
            // isRequired is captured for each binding, so the listener reflects the field this
            // holder was last bound to.
            viewHolder.setOnFilledChangedListener(filled -> maybeNotifyComplete(isRequired, filled));

            String fieldValue = field.getName();
            // A numeric or empty configured name is replaced by the localized label for the
            // field's id. A required field then has " *" appended.
            if (isNumeric(fieldValue)
                    || field.getId() == UserDataField.IDENTIFICADOR_EXTERNO.getId()) {
                fieldValue = UserDataField.getLabel(viewHolder.itemView.getContext(), fieldIndex);
            }
            viewHolder.setLabel(fieldValue.concat(field.isRequired() ? " *" : ""));

            if (field.getOptionGroups() != null && field.getOptionGroups().size() > 0) {
                viewHolder.setOptions(getFieldOptions(field));
                // The string form of the selected value must parse as an int; null selects 0.
                viewHolder.setSelectedOption(field.getSelectedValue() != null
                        ? Integer.parseInt(String.valueOf(field.getSelectedValue())) : 0);
            }

            // The enum constant is again taken by ordinal, which works here because the bound was
            // checked above.
            viewHolder.bind(
                    UserDataField.values()[fieldIndex],
                    getFieldValue(field, fieldIndex)
            );
        }
    }

    @Override
    public int getItemCount() {
        return visibleFields.size();
    }

    @Override
    public UserFieldRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, whatever the field type.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sign_up_register_field, parent, false);
        return new UserFieldRowViewHolder(view, listener);
    }

    public void setFieldOption(int fieldId, int optionId, int position) {
        // Stores the pair for getFieldOptions and rebinds the row at position, so its option list
        // is read again.
        fieldOptionIndexes.put(optionId, fieldId);
        notifyItemChanged(position);
    }
}
