/*
 * JPA entity for one administrative unit of a country, linked to a parent unit, with a type, a
 * code, and local and international names. Lombok generates accessors, toString and both
 * constructors, and the table name comes from a shared constant.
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

import org.mideto.ecommerce.constant.EcommerceTableNames;

@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Entity
@Table(name = EcommerceTableNames.TABLE_NAME_ADMINISTRATIVE_UNIT)
public class AdministrativeUnit {

    /**
     * IDENTITY means the database assigns the id on insert; as a primitive long it reads 0 before
     * the entity is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;

    @Column(name = "country_id")
    private long countryId;

    /**
     * The parent is referenced by a bare id with no JPA relation; a primitive long cannot hold
     * null.
     */
    @Column(name = "parent_id")
    private long parentId;

    @Column(name = "unit_type")
    private String unitType;

    @Column(name = "unit_code")
    private String unitCode;

    @Column(name = "local_name")
    private String localName;

    @Column(name = "international_name")
    private String internationalName;

    @Column(name = "display_order")
    private int displayOrder;

    /**
     * Stored as the constant's name string, so renaming a constant breaks rows already saved.
     */
    @Enumerated(EnumType.STRING)
    private AdministrativeUnitStatus status;

    @Column(name = "created_at")
    private LocalDateTime createdAt;

    @Column(name = "updated_at")
    private LocalDateTime updatedAt;
}
