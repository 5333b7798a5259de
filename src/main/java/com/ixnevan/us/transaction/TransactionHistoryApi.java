/*
 * Empty subclass of RequestBase. TransactionAdapter calls sendPathRequest through it, inherited
 * from RequestBase.
 */
package com.ixnevan.us.transaction;

import com.ixnevan.api.request.RequestBase;

public final class TransactionHistoryApi extends RequestBase {}
