/*
 * Holds the values for saving a country, read through Lombok getters and created through the
 * generated builder; status is typed by the CountryStatus enum, so only its constants or null can
 * be stored.
 */
package org.mideto.ecommerce.model;

import lombok.Builder;
import lombok.Getter;
import org.mideto.ecommerce.entity.CountryStatus;

@Getter
public class SaveCountryModel {
    private String code;
    private String flagIcon;
    /**
     * A builder call that skips imageId leaves it at 0, because long is primitive.
     */
    private long imageId;
    private String localName;
    private String internationalName;
    private String dialingCode;
    private String currencyIsoCode;
    private String capitalName;
    private CountryStatus status;

    /**
     * Nothing runs here but plain assignment, so any of the string fields or status may be null if
     * the builder left them unset.
     */
    @Builder
    SaveCountryModel(
            String code,
            String flagIcon,
            long imageId,
            String localName,
            String internationalName,
            String dialingCode,
            String currencyIsoCode,
            String capitalName,
            CountryStatus status) {
        this.code = code;
        this.flagIcon = flagIcon;
        this.imageId = imageId;
        this.localName = localName;
        this.internationalName = internationalName;
        this.dialingCode = dialingCode;
        this.currencyIsoCode = currencyIsoCode;
        this.capitalName = capitalName;
        this.status = status;
    }
}
