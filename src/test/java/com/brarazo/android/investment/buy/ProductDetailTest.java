/*
 * Opens EarnProductDetailActivity for products "4" and "5", using beans from the product list, and
 * checks what the detail shows against the ApiServer's State. The first test invests before
 * opening the screen, so the remaining amount and the investors tab include a known buyer. It then
 * checks the return calculator dialog, the safety page link, the image pager with its enlarged
 * view, and the investors tab. The second test checks that product "5" gives round figures in the
 * calculator.
 */
package com.brarazo.android.investment.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.TestSupport;
import com.brarazo.android.investment.activity.earn.EarnProductDetailActivity;
import com.brarazo.android.investment.activity.function.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubapi.State;

/** The product detail: top figures, return calculator, safety page, images, and the investors tab. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {

    @Test
    public void showsProductCalculatorSafetyImagesAndInvestors() {
        State st = TestSupport.api().state();
        State.User buyer = BuySupport.user(2000);
        // Investing 1000 yuan through the endpoint first puts this buyer among the investors and
        // lowers leftCopies.
        BuySupport.invest(buyer, "4", 1000);
        EarnProductDetailActivity a = Robolectric.buildActivity(EarnProductDetailActivity.class,
                new Intent().putExtra("bean", BuySupport.product("4"))).setup().get();
        assertEquals("10.50", BuySupport.text(a, R.id.percent));
        // leftCopies is in hundredths of a yuan, so dividing by 100 gives the yuan figure shown.
        assertEquals("剩余金额(元):" + st.product("4").leftCopies / 100,
                BuySupport.text(a, R.id.left));

        a.findViewById(R.id.calculator_w).performClick();
        Dialog calc = ShadowDialog.getLatestDialog();
        // The calculator opens with a figure already worked out. Typing an amount recomputes it at
        // once.
        assertEquals("¥517.80", ((TextView) calc.findViewById(R.id.calculator_yuqi)).getText().toString());
        ((EditText) calc.findViewById(R.id.calculator_edit)).setText("20000");
        assertEquals("¥1035.61", ((TextView) calc.findViewById(R.id.calculator_yuqi)).getText().toString());
        ((EditText) calc.findViewById(R.id.calculator_edit)).setText(".");
        assertEquals("¥1035.61", ((TextView) calc.findViewById(R.id.calculator_yuqi)).getText().toString());
        calc.findViewById(R.id.close_img).performClick();

        a.findViewById(R.id.cv_two).performClick();
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The safety card opens WebViewActivity and passes the product's guarantee page as the
        // "url" extra.
        assertEquals("https://www.invest.example/product/4/guarantee.html", web.getStringExtra("url"));

        ViewPager images = (ViewPager) a.findViewById(R.id.view_pager);
        // The product has two images. Tapping the first opens a dialog that holds the vp pager.
        assertEquals(2, images.getAdapter().getCount());
        images.getChildAt(0).performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.vp));
        ShadowDialog.getLatestDialog().dismiss();

        ((TabHost) a.findViewById(R.id.detail_tabhost)).setCurrentTab(1);
        // The expected count covers every investment in State for product "4", including the one
        // made above.
        int records = 0;
        for (State.Investment i : st.investments) {
            records += i.productId.equals("4") ? 1 : 0;
        }
        final String count = "已有" + records + "人投资";
        // The investors tab fills in after a reply, so the count text is polled for.
        TestSupport.waitFor("investors", () -> a.findViewById(R.id.person) != null
                && count.equals(BuySupport.text(a, R.id.person)));
        String shown = TestSupport.visibleText(a.findViewById(R.id.custlist));
        // The buyer's phone is shown masked: the first three digits, four stars, then the rest
        // from the eighth digit on.
        assertTrue(shown, shown.contains(buyer.phone.substring(0, 3) + "****" + buyer.phone.substring(7)));
    }

    @Test
    public void calculatorShowsWholeYearReturnsExactly() {
        TestSupport.api();
        EarnProductDetailActivity a = Robolectric.buildActivity(EarnProductDetailActivity.class,
                new Intent().putExtra("bean", BuySupport.product("5"))).setup().get();
        a.findViewById(R.id.calculator_w).performClick();
        Dialog calc = ShadowDialog.getLatestDialog();
        // Product "5" gives plain figures: 1150.00 and 30.00 at the starting amount.
        assertEquals("¥1150.00", ((TextView) calc.findViewById(R.id.calculator_yuqi)).getText().toString());
        assertEquals("¥30.00", ((TextView) calc.findViewById(R.id.calculator_huoqi)).getText().toString());
        ((EditText) calc.findViewById(R.id.calculator_edit)).setText("20000");
        // At 20000 both figures double exactly, to 2300.00 and 60.00, with no rounding drift.
        assertEquals("¥2300.00", ((TextView) calc.findViewById(R.id.calculator_yuqi)).getText().toString());
        assertEquals("¥60.00", ((TextView) calc.findViewById(R.id.calculator_huoqi)).getText().toString());
    }
}
