/*
 * Holds the visual and behavioral settings of a toast as public fields and carries them through a
 * Parcel as a Parcelable. The no-argument constructor fills defaults, using ColorParser for colors
 * and DpConverter for the vertical offset. Fields it skips keep Java defaults, so margins, type,
 * tag, text and icons start as 0 or null. The private Parcel constructor and writeToParcel must
 * handle the same fields in the same order with the same types, because a Parcel is read back
 * strictly in sequence. CREATOR routes every incoming parcel to that constructor.
 */
package com.brarazo.android.investment.view.toast;

import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;

import com.brarazo.android.investment.view.toast.util.ColorParser;
import com.brarazo.android.investment.view.toast.util.DpConverter;

public class Style implements Parcelable {

    /**
     * Creates Style instances from a Parcel
     */
    public static final Creator CREATOR = new Creator() {

        // Typed helper behind createFromParcel; it consumes the parcel in the order writeToParcel
        // produced it.
        public Style fromParcel(Parcel source) {

            return new Style(source);
        }

        // Returns an array of the requested length with every slot null.
        public Style[] newArrayOf(int size) {

            return new Style[size];
        }

        // These overrides implement the raw Creator interface, which is why they return Object and
        // only delegate to the typed helpers above.
        @Override
        public Object createFromParcel(Parcel source) {

            return fromParcel(source);
        }

        @Override
        public Object[] newArray(int size) {

            return newArrayOf(size);
        }
    };


    /**
     * Toast display duration
     */
    public int duration;

    /**
     * Toast background
     */
    public int backgroundColor;
    public int strokeColor;

    /**
     * Toast alignment, location, width, and height
     */
    public int gravity;
    /**
     * Holds pixels: the default converts 64 dp at the system display density, for example 128 px
     * at density 2.
     */
    public int offsetY;
    /**
     * Width and height default to LayoutParams.WRAP_CONTENT, which is a negative constant rather
     * than a pixel size.
     */
    public int width;
    public int height;
    public int marginTop;
    public int marginBottom;
    public int marginLeft;
    public int marginRight;

    public int priority;
    public String tag;
    public String text;
    public Parcelable icon;
    /**
     * Because these two fields are protected, only subclasses and this package can set them, yet
     * the parcel still carries both.
     */
    protected long timeStamp;
    protected boolean animated;
    public boolean hasShadow;

    /**
     * Positioning and padding
     */
    public int textPadding;
    public int iconPadding;
    public int iconMargin;

    /**
     * Text style
     */
    public int textColor;
    public int textSize;
    public int textStyle;

    /**
     * Toast type, used as the layout type
     */
    public int type;

    public boolean hasIcon;

    public boolean clickable;

    /**
     * button text
     */
    public String buttonText;
    public int buttonTextSize;
    public int buttonTextColor;
    public String buttonTag;
    public Parcelable buttonIcon;
    public int buttonIconSize;
    public int buttonId;

    /**
     * Icon style
     */
    public int iconStyle;
    public int iconColor;
    public int iconSize;

    /**
     * Constructs a default version of Style.
     */
    public Style() {

        // Fields not assigned here keep Java defaults. Margins, type, icon padding and margin, and
        // button text size, icon size and id are 0. Strings and icons are null, and clickable,
        // hasIcon and animated are false.
        this.duration = 2750;
        // Every color goes through ColorParser, which prefixes "#FF", so each one is fully opaque;
        // "FFFFFF" becomes opaque white.
        this.backgroundColor = ColorParser.parseColor("9E9E9E");
        // The flags are OR-ed together: bottom edge and horizontally centered.
        this.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        this.offsetY = DpConverter.dpToPx(64);
        this.width = LayoutParams.WRAP_CONTENT;
        this.height = LayoutParams.WRAP_CONTENT;
        this.priority = 2;
        this.textPadding = 0;
        this.textColor = ColorParser.parseColor("FFFFFF");
        this.textSize = 14;
        this.textStyle = Typeface.BOLD;
        this.iconStyle = 0x1;
        this.iconColor = ColorParser.parseColor("FFFFFF");
        this.iconSize = 12;
        buttonTextColor = ColorParser.parseColor("FFFFFF");
        strokeColor = ColorParser.parseColor("FFFFFF");
        hasShadow = true;
    }

    /**
     * Re-creates a Style from a parcel.
     * @param in reference to the parcel from which to re-create.
     */
    private Style(Parcel in) {

        // Each read must mirror writeToParcel one for one. Gravity sits between marginLeft and
        // marginRight on both sides, and a single reordering on either side shifts every later
        // field.
        this.tag = in.readString();
        this.duration = in.readInt();
        this.backgroundColor = in.readInt();
        this.marginTop = in.readInt();
        this.marginBottom = in.readInt();
        this.marginLeft = in.readInt();
        this.gravity = in.readInt();
        this.marginRight = in.readInt();
        this.offsetY = in.readInt();
        this.width = in.readInt();
        this.height = in.readInt();
        this.text = in.readString();
        // Icons are read with this class's loader, which has to resolve whatever Parcelable type
        // was written. A null icon written as null reads back as null.
        this.icon = in.readParcelable(this.getClass().getClassLoader());
        this.priority = in.readInt();
        this.timeStamp = in.readLong();
        // Booleans travel as one byte, 1 or 0, and any nonzero byte reads back as true.
        this.animated = in.readByte() != 0;
        this.textPadding = in.readInt();
        this.textColor = in.readInt();
        this.textSize = in.readInt();
        this.textStyle = in.readInt();
        this.iconPadding = in.readInt();
        this.iconMargin = in.readInt();
        this.type = in.readInt();
        this.hasIcon = in.readByte() != 0;
        this.clickable = in.readByte() != 0;
        this.buttonText = in.readString();
        this.iconStyle = in.readInt();
        this.iconColor = in.readInt();
        this.iconSize = in.readInt();
        buttonTextColor = in.readInt();
        buttonTextSize = in.readInt();
        buttonTag = in.readString();
        buttonIcon = in.readParcelable(this.getClass().getClassLoader());
        buttonIconSize = in.readInt();
        buttonId = in.readInt();
        hasShadow = in.readByte() != 0;
        strokeColor = in.readInt();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int describeContents() {

        // Returning 0 means no file descriptors are flattened into the parcel.
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // This write order is the wire format shared with the Parcel constructor, so a new field
        // must go at the same position in both.
        dest.writeString(tag);
        dest.writeInt(duration);
        dest.writeInt(backgroundColor);
        dest.writeInt(marginTop);
        dest.writeInt(marginBottom);
        dest.writeInt(marginLeft);
        dest.writeInt(gravity);
        dest.writeInt(marginRight);
        dest.writeInt(offsetY);
        dest.writeInt(width);
        dest.writeInt(height);

        dest.writeString(text);
        // Flags of 0 pass no PARCELABLE_WRITE_RETURN_VALUE hint to the nested icon's own
        // writeToParcel.
        dest.writeParcelable(icon, 0);
        dest.writeInt(priority);
        dest.writeLong(timeStamp);
        dest.writeByte((byte) (animated ? 1 : 0));
        dest.writeInt(textPadding);
        dest.writeInt(textColor);
        dest.writeInt(textSize);
        dest.writeInt(textStyle);
        dest.writeInt(iconPadding);
        dest.writeInt(iconMargin);
        dest.writeInt(type);
        dest.writeByte((byte) (hasIcon ? 1 : 0));
        dest.writeByte((byte) (clickable ? 1 : 0));
        dest.writeString(buttonText);
        dest.writeInt(iconStyle);
        dest.writeInt(iconColor);
        dest.writeInt(iconSize);
        dest.writeInt(buttonTextColor);
        dest.writeInt(buttonTextSize);
        dest.writeString(buttonTag);
        dest.writeParcelable(buttonIcon, 0);
        dest.writeInt(buttonIconSize);
        dest.writeInt(buttonId);
        dest.writeByte((byte) (hasShadow ? 1 : 0));
        dest.writeInt(strokeColor);
    }

}
