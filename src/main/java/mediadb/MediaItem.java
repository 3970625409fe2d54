package mediadb;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One file (chapter) of a title's copy kept on the device (table MediaInfo): the record it belongs
 * to (resource_id), its title, where it is, its length and size, and its place in the title.
 */
@Entity(tableName = "MediaInfo")
public class MediaItem {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public long id;

    @ColumnInfo(name = "resource_id")
    public String resourceId;

    @ColumnInfo(name = "numero_informatico")
    public String numeroInformatico;

    @ColumnInfo(name = "titulo")
    public String titulo;

    @ColumnInfo(name = "path")
    public String path;

    @ColumnInfo(name = "in_cloud")
    public boolean inCloud;

    @ColumnInfo(name = "longitud_segundos_mp3")
    public long longitudSegundosMp3;

    @ColumnInfo(name = "language")
    public String language;

    @ColumnInfo(name = "subtitle")
    public String subtitle;

    @ColumnInfo(name = "id_externo")
    public String idExterno;

    @ColumnInfo(name = "nubeplayer_id")
    public String nubeplayerId;

    @ColumnInfo(name = "ocs_id")
    public String ocsId;

    @ColumnInfo(name = "ocs_resource_id")
    public String ocsResourceId;

    @ColumnInfo(name = "size")
    public long size;

    @ColumnInfo(name = "physical")
    public boolean physical;

    @ColumnInfo(name = "external_type")
    public String externalType;

    @ColumnInfo(name = "file_format")
    public String fileFormat;

    @ColumnInfo(name = "num_order")
    public Integer numOrder;
}
