/*
 * JPA entity for one row of ecommerce_payment_service_settings, holding a payment service's code,
 * name, version, URLs, client key, image, bank and currency ids, priority, styles, scripts, status
 * and timestamps. Lombok generates the getters, setters, toString and both constructors, so the
 * class has no hand-written logic.
 */
package org.mideto.ecommerce.entity;

import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Entity
@Table(name = "ecommerce_payment_service_settings")
@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
public class PaymentServiceSetting {
    /**
     * The database assigns the id on insert (identity column), so a new object keeps 0 until it is
     * persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;

    @Column( name = "payment_service_code")
    private String code;

    @Column( name = "payment_service_name")
    private String name;

    @Column( name = "payment_service_version")
    private String version;

    @Column( name = "payment_service_url")
    private String serviceUrl;

    @Column( name = "payment_service_api_url")
    private String serviceApiUrl;

    @Column(name = "callback_url")
    private String callbackUrl;

    /**
     * Primitive long, like the other id fields here, so an unset value reads as 0 rather than
     * null.
     */
    @Column( name = "logo_image_id")
    private long logoImageId;

    @Column( name = "banner_image_id")
    private long bannerImageId;

    @Column( name = "client_key")
    private String clientKey;

    @Column( name = "bank_id")
    private long bankId;

    @Column( name = "currency_id")
    private long currencyId;

    private int priority;
    private String styles;
    private String scripts;

    /**
     * Stored as the constant's name, such as "ACTIVATED", not its ordinal: reordering the
     * constants keeps stored rows valid, but renaming one does not.
     */
    @Enumerated( EnumType.STRING)
    private PaymentServiceSettingStatus status;

    @Column( name = "created_at")
    private LocalDateTime createdAt;

    @Column( name = "updated_at")
    private LocalDateTime updatedAt;
}
