// Stand-in for MaterialStyledDialogs' MaterialStyledDialog (the library is not served). Its
// Builder makes a served material-dialogs MaterialDialog whose custom view is a coloured header
// (the title on the header colour: every caller asks for HEADER_WITH_TITLE, and none sets an icon,
// so withIconAnimation has nothing to animate) and the description; the positive and negative
// buttons call the given callbacks.
package com.github.javiersantos.materialstyleddialogs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.github.javiersantos.materialstyleddialogs.enums.Style;

public final class MaterialStyledDialog {
    private MaterialStyledDialog() {
    }

    public static class Builder {
        private final Context context;
        private final MaterialDialog.Builder dialog;
        private int titleRes, descriptionRes, headerColorRes;
        private boolean dialogAnimation, darkerOverlay, divider;

        public Builder(Context context) {
            this.context = context;
            this.dialog = new MaterialDialog.Builder(context).theme(Theme.LIGHT);
        }

        public Builder setTitle(int titleRes) {
            this.titleRes = titleRes;
            return this;
        }

        public Builder setDescription(int descriptionRes) {
            this.descriptionRes = descriptionRes;
            return this;
        }

        /**
         * The style is ignored here, so the title is always drawn on the coloured header; the
         * library's setStyle chooses between a header with an icon and one with the title.
         */
        public Builder setStyle(Style style) {
            return this;
        }

        public Builder setHeaderColor(int colorRes) {
            this.headerColorRes = colorRes;
            return this;
        }

        public Builder setPositiveText(int textRes) {
            dialog.positiveText(textRes);
            return this;
        }

        public Builder setNegativeText(int textRes) {
            dialog.negativeText(textRes);
            return this;
        }

        public Builder onPositive(MaterialDialog.SingleButtonCallback callback) {
            dialog.onPositive(callback);
            return this;
        }

        public Builder onNegative(MaterialDialog.SingleButtonCallback callback) {
            dialog.onNegative(callback);
            return this;
        }

        /** The dialog's content grows into place when shown. */
        public Builder withDialogAnimation(boolean animate) {
            this.dialogAnimation = animate;
            return this;
        }

        /** Animates the header icon; no caller sets an icon, so there is nothing to animate. */
        public Builder withIconAnimation(boolean animate) {
            return this;
        }

        public Builder withDarkerOverlay(boolean darker) {
            this.darkerOverlay = darker;
            return this;
        }

        /** A thin line between the description and the buttons. */
        public Builder withDivider(boolean divider) {
            this.divider = divider;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            dialog.cancelable(cancelable);
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            dialog.canceledOnTouchOutside(cancel);
            return this;
        }

        public Builder setAutoDismiss(boolean autoDismiss) {
            dialog.autoDismiss(autoDismiss);
            return this;
        }

        public MaterialDialog build() {
            int pad = dp(24);
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);

            int headerColor = headerColor();
            TextView header = new TextView(context);
            header.setBackgroundColor(headerColor);
            header.setMinHeight(dp(72));
            header.setPadding(pad, pad, pad, pad);
            boolean lightHeader = ColorUtils.calculateLuminance(headerColor) > 0.5;
            header.setTextColor(lightHeader ? Color.BLACK : Color.WHITE);
            header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            header.setTypeface(Typeface.DEFAULT_BOLD);
            content.addView(header);

            if (titleRes != 0) header.setText(titleRes);
            if (descriptionRes != 0) {
                TextView description = text(descriptionRes, 16, Typeface.DEFAULT);
                description.setPadding(pad, pad, pad, pad);
                content.addView(description);
            }
            if (divider) {
                View line = new View(context);
                line.setBackgroundColor(0x1F000000);
                content.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(1)));
            }
            if (dialogAnimation) {
                content.setScaleX(0.8f);
                content.setScaleY(0.8f);
                content.setAlpha(0f);
                dialog.showListener(shown -> content.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(300).start());
            }
            MaterialDialog built = dialog.customView(content, false).build();
            // Here a darker overlay dims the whole window behind the dialog to 0.8, unlike the
            // library, where it darkens the header's image.
            if (darkerOverlay && built.getWindow() != null) built.getWindow().setDimAmount(0.8f);
            return built;
        }

        public MaterialDialog show() {
            MaterialDialog built = build();
            built.show();
            return built;
        }

        private TextView text(int res, int sp, Typeface typeface) {
            TextView view = new TextView(context);
            view.setText(res);
            view.setTextColor(0xDE000000);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            view.setTypeface(typeface);
            return view;
        }

        /** The colour given to setHeaderColor, else the theme's colorPrimary, else blue grey. */
        private int headerColor() {
            if (headerColorRes != 0) return ContextCompat.getColor(context, headerColorRes);
            TypedValue value = new TypedValue();
            if (context.getTheme().resolveAttribute(android.R.attr.colorPrimary, value, true)
                    && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                return value.data;
            }
            return 0xFF607D8B;
        }

        private int dp(int dp) {
            return Math.round(dp * context.getResources().getDisplayMetrics().density);
        }
    }
}
