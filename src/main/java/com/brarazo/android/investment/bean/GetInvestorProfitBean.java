/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.brarazo.android.investment.bean;

public class GetInvestorProfitBean {}
