// Stand-in for MSA OAID SDK com.bun.supplier.IdSupplier: the device identifiers the MSA service supplies.
package com.bun.supplier;

public interface IdSupplier {
    String getOAID();
}
