/*
 * Holds feedback attachment settings and serializes them through Externalizable. Each setter
 * records a flag showing the field was explicitly set and returns this, so calls can be chained.
 * writeExternal and readExternal share one fixed field order.
 */
package assets;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.List;

public class FeedbackSettings implements Externalizable {
    private String name = "";
    private String format = "";
    private List<String> tags = new ArrayList<>();
    private String mimeType = "";
    private String description = "";
    private boolean enabled = false;
    /**
     * The flags track explicit setting. Only mimeTypeSet and descriptionSet change the serialized
     * form; they decide whether those strings are written at all.
     */
    private boolean mimeTypeSet;
    private boolean descriptionSet;
    private boolean enabledSet;
    private boolean nameSet;
    private boolean formatSet;

    public FeedbackSettings setDescription(String description) {
        this.descriptionSet = true;

        this.description = description;
        return this;
    }

    public FeedbackSettings setFormat(String format) {
        this.formatSet = true;

        this.format = format;
        return this;
    }

    public FeedbackSettings setMimeType(String mimeType) {
        this.mimeTypeSet = true;

        this.mimeType = mimeType;
        return this;
    }

    public FeedbackSettings setEnabled(boolean enabled) {
        this.enabledSet = true;

        this.enabled = enabled;
        return this;
    }

    public boolean hasDescription() {
        return descriptionSet;
    }

    public FeedbackSettings setName(String name) {
        this.nameSet = true;

        this.name = name;
        return this;
    }

    /**
     * Reads in the exact order that writeExternal writes. Values go through the setters, so name,
     * format and enabled are always flagged as set after reading. Tags are appended to the
     * existing list, not replacing it.
     */
    @Override
    public void readExternal(ObjectInput objectInput) throws IOException {
        setName(objectInput.readUTF());
        setFormat(objectInput.readUTF());

        int count = objectInput.readInt();
        for (int i = 0; i < count; i++) {
            tags.add(objectInput.readUTF());
        }

        if (objectInput.readBoolean()) {
            setMimeType(objectInput.readUTF());
        }

        if (objectInput.readBoolean()) {
            setDescription(objectInput.readUTF());
        }

        setEnabled(objectInput.readBoolean());
    }

    /**
     * Layout example: name "a", format "b", tags [x], mimeType "m" set, description unset, enabled
     * false. This is written as UTF a, UTF b, int 1, UTF x, true, UTF m, false, false.
     */
    @Override
    public void writeExternal(ObjectOutput objectOutput) throws IOException {
        objectOutput.writeUTF(name);
        objectOutput.writeUTF(format);

        final int tagCount = getTagCount();
        objectOutput.writeInt(tagCount);
        for (int i = 0; i < tagCount; i++) {
            objectOutput.writeUTF(tags.get(i));
        }

        objectOutput.writeBoolean(mimeTypeSet);
        if (mimeTypeSet) {
            objectOutput.writeUTF(mimeType);
        }

        objectOutput.writeBoolean(descriptionSet);
        if (descriptionSet) {
            objectOutput.writeUTF(description);
        }

        objectOutput.writeBoolean(enabled);
    }

    /**
     * Index must lie between 0 and getTagCount() minus 1. Any other index makes the list throw.
     */
    public String getTag(int index) {
        return this.tags.get(index);
    }

    public String getMimeType() {
        return mimeType;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public String getName() {
        return name;
    }

    public int getTagCount() {
        return tags.size();
    }

    public String getFormat() {
        return format;
    }
}
