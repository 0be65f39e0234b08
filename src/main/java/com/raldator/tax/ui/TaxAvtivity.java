/*
 * Monthly income-tax calculator screen. The salary text is validated and parsed, 5000 is
 * subtracted, and the remainder goes through a banded table. The result is shown with
 * AppUtil.formatMoney. Leaving the screen, by the arrow or the system back key, does not finish it
 * directly; both open TaxDialogHelper's dialog with the security value received in the intent.
 */
package com.raldator.tax.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import app.main.util.AppUtil;
import tax.dialog.TaxDialogHelper;

/**
 * 个税计算：税前月薪减去 5000 起征点后，按月度税率表计算应缴个税。
 */
public class TaxAvtivity extends BFYBaseActivity {

    /**
     * Read once from the "security" extra and passed unchanged to every showTaxDialog call.
     */
    private String security;
    private EditText edtSalary;
    private TextView tvTaxResult;

    public static void startActivity(Context context, String security) {
        Intent intent = new Intent(context, TaxAvtivity.class);
        intent.putExtra("security", security);
        context.startActivity(intent);
    }

    @Override
    public int getBaseLayout() {
        return R.layout.activity_tax_avtivity;
    }

    @Override
    public void onPrepareCreate() {
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        security = getIntent().getStringExtra("security");
        TaxDialogHelper.adjustHeightToInsets(this, findViewById(R.id.view_tax_status));
        edtSalary = findViewById(R.id.edt_salary);
        tvTaxResult = findViewById(R.id.tv_tax_result);
        // The arrow does not call finish; both exits go through the dialog.
        findViewById(R.id.iv_back).setOnClickListener(v -> TaxDialogHelper.showTaxDialog(this, security));
        findViewById(R.id.btn_calculate).setOnClickListener(v -> calculate());
    }

    @Override
    public void initAnylayerShow() {
    }

    @Override
    public void onBackPressed() {
        // Overrides back without calling super, so the system back key alone never closes the
        // screen.
        TaxDialogHelper.showTaxDialog(this, security);
    }

    private void calculate() {
        // A rejected rapid tap leaves the previous result and the field untouched.
        if (TaxDialogHelper.isRapidClick()) {
            return;
        }
        String text = edtSalary.getText().toString();
        // isNumeric 也放过 "."、"1.2.3" 之类，解析失败同样当作无效输入
        Double salary = null;
        // Empty text is rejected before parsing; any parse failure also leaves salary null.
        if (!text.isEmpty() && TaxDialogHelper.isNumeric(text)) {
            try {
                salary = Double.parseDouble(text);
            } catch (NumberFormatException ignored) {
            }
        }
        // On invalid input the old result text stays as it was and only a toast appears.
        if (salary == null) {
            Toast.makeText(this, R.string.tax_input_invalid, Toast.LENGTH_SHORT).show();
            return;
        }
        // Example: 10000 gives a taxable amount of 5000, which is in the 10% band: 500 − 210 =
        // 290, shown as "290.00". 4000 gives −1000, which gives 0, shown as "0.00".
        tvTaxResult.setText(AppUtil.formatMoney(monthlyTax(salary - 5000)));
    }

    /**
     * 月度应纳税所得额对应的税额（与 AppUtil.calculateTax 同一张税率表），不大于 0 时为 0
     */
    private static double monthlyTax(double taxable) {
        // Zero, negative and NaN-free inputs below the threshold all give 0.
        if (taxable <= 0) {
            return 0;
        } else if (taxable <= 3000) {
            return taxable * 3 / 100;
        } else if (taxable <= 12000) {
            return taxable * 10 / 100 - 210;
        } else if (taxable <= 25000) {
            return taxable * 20 / 100 - 1410;
        } else if (taxable <= 35000) {
            return taxable * 25 / 100 - 2660;
        } else if (taxable <= 55000) {
            return taxable * 30 / 100 - 4410;
        } else if (taxable <= 80000) {
            return taxable * 35 / 100 - 7160;
        }
        return taxable * 45 / 100 - 15160;
    }
}
