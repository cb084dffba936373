/*
 * Stores and reads payment provider settings through the repository, keyed mainly by the code
 * column. Converters translate in both directions between entities and models. Writes look up the
 * row by code first: saving merges into an existing row or creates a new one, while a status
 * update needs the row to exist. Batch reads return empty results for an empty code collection
 * without querying.
 */
package org.mideto.ecommerce.service;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import org.mideto.ecommerce.converter.EcommerceEntityToModelConverter;
import org.mideto.ecommerce.converter.EcommerceModelToEntityConverter;
import org.mideto.ecommerce.converter.EcommerceResultToModelConverter;
import org.mideto.ecommerce.entity.PaymentServiceSetting;
import org.mideto.ecommerce.entity.PaymentServiceSettingStatus;
import org.mideto.ecommerce.model.PaymentServiceCodeAndNameModel;
import org.mideto.ecommerce.model.PaymentServiceSettingModel;
import org.mideto.ecommerce.model.SavePaymentServiceSettingModel;
import org.mideto.ecommerce.repo.PaymentServiceSettingRepository;
import org.mideto.ezyplatform.exception.ResourceNotFoundException;

@AllArgsConstructor
public class PaymentServiceSettingService {
  private final PaymentServiceSettingRepository paymentServiceSettingRepository;
  private final EcommerceEntityToModelConverter entityToModelConverter;
  private final EcommerceModelToEntityConverter modelToEntityConverter;
  private final EcommerceResultToModelConverter resultToModelConverter;

  /**
   * Upserts by code: a matching row is updated in place, otherwise a new entity is built, so
   * saving the same code twice keeps one row.
   */
  public void savePaymentServiceSetting(SavePaymentServiceSettingModel model) {
    PaymentServiceSetting entity = paymentServiceSettingRepository.findByField(
        "code",
        model.getCode()
    );
    if (entity == null) {
      entity = modelToEntityConverter.toEntity(model);
    } else {
      // Merging copies the model onto the loaded entity, so fields the converter does not set keep
      // their stored values.
      modelToEntityConverter.mergeToEntity(model, entity);
    }
    paymentServiceSettingRepository.save(entity);
  }

  public void updatePaymentServiceSettingStatus(
      String code,
      PaymentServiceSettingStatus status
  ) {
    PaymentServiceSetting entity = paymentServiceSettingRepository.findByField(
        "code",
        code
    );
    // Unlike saving, a status change never creates a row; an unknown code fails with
    // ResourceNotFoundException.
    if (entity == null) {
      throw new ResourceNotFoundException("paymentService");
    }
    modelToEntityConverter.mergeToEntity(status, entity);
    paymentServiceSettingRepository.save(entity);
  }

  /**
   * No null check is made here; when no row has this code, the null entity is handed to the
   * converter as is.
   */
  public PaymentServiceSettingModel getPaymentServiceByCode(String code) {
    PaymentServiceSetting entity = paymentServiceSettingRepository.findByField(
        "code",
        code
    );
    return entityToModelConverter.toModel(entity);
  }

  /**
   * Looks up by the name column instead of code; a missing row is passed to the converter
   * unchecked, as in the code lookup.
   */
  public PaymentServiceSettingModel getPaymentServiceByName(String name) {
    PaymentServiceSetting entity = paymentServiceSettingRepository.findByField(
        "name",
        name
    );
    return entityToModelConverter.toModel(entity);
  }

  /**
   * Keys the map by each setting's code. Collectors.toMap throws IllegalStateException if two
   * returned rows share a code.
   */
  public Map<String, PaymentServiceSettingModel> getPaymentServiceSettingMapByCodes(
      Collection<String> codes
  ) {
    // An empty collection returns an immutable empty map without reaching the repository.
    if (codes.isEmpty()) {
      return Collections.emptyMap();
    }
    return paymentServiceSettingRepository.findByCodeIn(codes).stream()
        .collect(Collectors.toMap(
            PaymentServiceSetting::getCode,
            entityToModelConverter::toModel
        ));
  }

  /**
   * Filtering to activated providers is left to the repository query; each result row is converted
   * to a code-and-name model in returned order.
   */
  public List<PaymentServiceCodeAndNameModel> getActivatedPaymentServiceCodeAndNameByCodes(
      Collection<String> codes
  ) {
    if (codes.isEmpty()) {
      return Collections.emptyList();
    }
    return paymentServiceSettingRepository
        .findActivatedPaymentServiceCodeAndNameByCodeIn(codes).stream()
        .map(resultToModelConverter::toModel)
        .collect(Collectors.toList());
  }

  public long countPaymentServiceSettingsByStatus(PaymentServiceSettingStatus status) {
    return paymentServiceSettingRepository.countByStatus(status);
  }
}
