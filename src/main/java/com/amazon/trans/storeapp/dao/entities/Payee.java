/*
 * Holds a payee's tax-reporting company type, PAN number, name, OFA vendor number and numeric id,
 * and payee code, with Lombok-generated accessors.
 */
package com.amazon.trans.storeapp.dao.entities;

import com.amazon.trans.storeapp.service.TaxReportingCompanyType;

import lombok.Data;

@Data
public class Payee {
    private TaxReportingCompanyType taxReportingCompanyType;
    private String panNumber;
    private String payeeName;
    private String ofaVendorNumber;
    private Long ofaVendorId;
    private String payeeCode;
}
