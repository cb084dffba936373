/*
 * JPA entity for a province of a country, with a code, name, type, display name and status, and no
 * timestamps. District rows carry a provinceId field that refers to it.
 */
package org.mideto.ecommerce.entity;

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

import org.mideto.ecommerce.constant.EcommerceTableNames;

@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Entity
@Table(name = EcommerceTableNames.TABLE_NAME_PROVINCE)
public class Province {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;

    /**
     * The country is a bare id with no JPA relation.
     */
    @Column(name = "country_id")
    private long countryId;

    private String code;

    private String name;

    private String type;

    @Column(name = "display_name")
    private String displayName;

    /**
     * Uses AdministrativeUnitStatus, as District does, stored by constant name.
     */
    @Enumerated(EnumType.STRING)
    private AdministrativeUnitStatus status;
}
