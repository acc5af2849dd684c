package io.pririvik.app.android.view;

/**
 * The MPC counterpart of AGODepositProcActivity: the same screen and steps, paying in MPC.
 */
public class MPCDepositProcActivity extends AGODepositProcActivity {
    {
        symbol = "MPC";
    }
}
