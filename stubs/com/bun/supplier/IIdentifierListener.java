// Stand-in for MSA OAID SDK com.bun.supplier.IIdentifierListener: receives the identifiers once available.
package com.bun.supplier;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
