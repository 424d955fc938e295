/*
 * Supplies a screen's input model on demand. Given a screen object and a numeric kind, invoke()
 * reads that screen's Android arguments Bundle and returns the object stored under "input_data",
 * or else one parsed by the shared JsonConverterFactory from the text under "input_data_json". The
 * kind chosen at construction decides which class the target is cast to and which model class is
 * expected, so the two constructor arguments must agree or the cast throws ClassCastException.
 * Most kinds treat a missing Bundle as IllegalStateException and a missing model as
 * InputModelRequiredException. Kinds 12, 15, 16, 20, 21, 22 and 25 return null instead. Kinds 27,
 * 28 and the default hand back the target itself.
 */
package ua.renlalix.ap24v6.services.train.archive_ticket;

import android.os.Bundle;

import java.io.Serializable;

import ua.renlalix.ap24v6.services.mobipay.MobipayPhoneData;
import ua.renlalix.ap24v6.services.train.detail.OpenRouteData;
import ua.renlalix.ap24v6.services.train.detail.TrainTicketDetailFragment;
import ua.renlalix.ap24v6.services.train.forecast.ForecastArgs;
import ua.renlalix.ap24v6.services.train.forecast.TrainTicketsForecastFragment;
import ua.renlalix.ap24v6.services.train.models.TrainSeatChooseData;
import ua.renlalix.ap24v6.services.train.passenger.PassengerDataHolder;
import ua.renlalix.ap24v6.services.train.passenger.TrainTicketsPassengerFragment;
import ua.renlalix.ap24v6.services.train.passenger.services.PassengerServicesFragment;
import ua.renlalix.ap24v6.services.train.passenger.services.ServicesScreenData;
import ua.renlalix.ap24v6.services.train.payment.PassengerPaymentArgs;
import ua.renlalix.ap24v6.services.train.payment.TrainTicketsPaymentFragment;
import ua.renlalix.ap24v6.services.train.route.TrainTicketRouteFragment;
import ua.renlalix.ap24v6.services.train.search.OpenTicketDetailsData;
import ua.renlalix.ap24v6.services.train.search.TrainTicketsSearchFragment;
import ua.renlalix.ap24v6.services.train.start.OpenTicketsSearchParams;
import ua.renlalix.ap24v6.services.train.trainseatchoose.TrainSeatChooseFragment;
import ua.renlalix.ap24v6.services.transfer.P2pCancelledFragment;
import ua.renlalix.ap24v6.services.transfer.P2pCanceledData;
import ua.renlalix.ap24v6.services.transfer.P2pDetailFragment;
import ua.renlalix.ap24v6.services.transfer.P2pDetailTransport;
import ua.renlalix.ap24v6.services.transfer.P2pFragment;
import ua.renlalix.ap24v6.services.transfer.TransferSnapshot;
import ua.renlalix.ap24v6.services.transfer.card_refill.CardRefillFragment;
import ua.renlalix.ap24v6.services.transfer.card_refill.CardRefillInputModel;
import ua.renlalix.ap24v6.services.transfer.card_sharing.CardSharingFragment;
import ua.renlalix.ap24v6.services.transfer.multybank.P2mNameRequiredFragment;
import ua.renlalix.ap24v6.services.transfer.multybank.P2mSelectBankFragment;
import ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts.ContactPermissionFragment;
import ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts.P2mLicenceDialog;
import ua.renlalix.ap24v6.services.transfer.phone_transfer.enable_service.EnableServiceFragment;
import ua.renlalix.ap24v6.services.transfer.phone_transfer.enable_service.EnableServiceResultFragment;
import ua.renlalix.ap24v6.services.transfer.phone_transfer.invate.InviteEnableP2pFragment;
import ua.renlalix.ap24v6.services.transfer.settings.PaymentsSettingsFragment;
import ua.renlalix.ap24v6.services.transfer.unknown_status.CheckPaymentInArchiveFragment;
import ua.renlalix.ap24v6.services.transfer.unknown_status.DuplicateModalFragment;
import ua.renlalix.ap24v6.services.transfer.unknown_status.ShouldRepeatPaymentFragment;
import ua.renlalix.ap24v6.services.transfer.unknown_status.UnknownPaymentStatusFragment;
import ua.renlalix.ap24v6.services.transfer.unknown_status.UnknownStatusFlag;
import ua.renlalix.ap24v6.wallet.WalletFragment;
import ua.renlalix.ap24v6.wallet.WalletInputModel;
import ua.renlalix.ap24v6.wallet.groups.WalletGroupFragment;
import ua.renlalix.auth.dependencies.NoOpFlowCallbacks;
import ua.renlalix.confirmcore.shared.DefaultAppThemeInfo;
import ua.renlalix.core.jsonconverter.JsonConverterFactory;
import ua.renlalix.core.navigation.InputModelRequiredException;

/**
 * Implements Kotlin's no-argument Function0, so an instance can be passed wherever a () -> Any
 * function is expected. One class serves every screen by switching on kind.
 */
public final class InputModelResolver implements kotlin.jvm.functions.Function0<Object> {
   /**
    * Selects the branch in invoke(). The values 0 to 28 have their own cases, and any other int,
    * negative ones included, falls to the default branch, which casts target to
    * DefaultAppThemeInfo.
    */
   public final int kind;
   /**
    * The object the chosen branch casts and reads from. For kinds 0 to 26 it is a screen object
    * with getArguments(), for 27 and 28 a NoOpFlowCallbacks, and otherwise a DefaultAppThemeInfo.
    * Its type is checked only when invoke() runs.
    */
   public final Object target;

   /**
    * Stores both values without checking them. A mismatched pair, such as kind 0 with a
    * WalletFragment target, is accepted here and fails with ClassCastException only on the first
    * invoke(). The parameter order is target first, kind second.
    */
   public InputModelResolver(Object target, int sourceId) {
      this.kind = sourceId;
      this.target = target;  //  将实际的对象"记录"下来
   }

   /**
    * Nothing is cached between calls. Each invocation fetches the Bundle again and parses any JSON
    * payload anew, so changes made to the arguments after construction are seen by later calls.
    */
   @Override
   public final Object invoke() {
      // Every Bundle branch follows the same order: fetch the arguments, prefer the ready object
      // under "input_data", then fall back to parsing "input_data_json". Because the Serializable
      // is tested first, a Bundle carrying both keys returns the stored object and never touches
      // the JSON.
      switch(kind) {
         case 0: {
            Bundle arguments = ((TrainTicketsArchiveTicketPagerFragment)target).getArguments();
            // A screen created without setArguments has no Bundle. For this kind that is an error,
            // not a null result.
            if (arguments == null) {
               throw new IllegalStateException("bundle data is empty");
            } else {
               // Both keys are read before either is tested, but only the Serializable decides the
               // path. The JSON string is used only when the Serializable is absent.
               String inputDataJson = arguments.getString("input_data_json");
               Serializable inputData = arguments.getSerializable("input_data");
               // Example: a Bundle holding a TrainTicketsArchiveTicketArgs under "input_data"
               // returns it here. If that key holds a Serializable of another type, the cast
               // throws ClassCastException instead of falling through to the JSON.
               if (inputData != null) {
                  return (TrainTicketsArchiveTicketArgs)inputData;
               } else {
                  // Bundle.getString yields null when the key is absent, and the length test also
                  // skips an empty string. Both cases go straight to the exception without calling
                  // the converter.
                  if (inputDataJson != null && inputDataJson.length() > 0) {
                     inputData = (Serializable)JsonConverterFactory.INSTANCE.getInstance()
                        .convertToPojoModel(inputDataJson, TrainTicketsArchiveTicketArgs.class);
                     // A null result from the converter is treated the same as a missing payload
                     // and reaches the exception below.
                     if (inputData != null) {
                        return (TrainTicketsArchiveTicketArgs)inputData;
                     }
                  }

                  // Reached when neither key yields a model. The exception carries the screen
                  // class and the expected model class.
                  throw new InputModelRequiredException(
                     TrainTicketsArchiveTicketPagerFragment.class, TrainTicketsArchiveTicketArgs.class
                  );
               }
            }
         }
         // Ticket detail screen. Same lookup order and the same two exceptions as kind 0,
         // producing an OpenTicketDetailsData.
         case 1: {
            Bundle arguments = ((TrainTicketDetailFragment)target).getArguments();
            if (arguments == null) {
               throw new IllegalStateException("bundle data is empty");
            } else {
               String inputDataJson = arguments.getString("input_data_json");
               Serializable inputData = arguments.getSerializable("input_data");
               // The stored object wins over the JSON text. The cast fails with ClassCastException
               // if the Bundle was filled with a different model type.
               if (inputData != null) {
                  return (OpenTicketDetailsData)inputData;
               } else {
                  if (inputDataJson != null && inputDataJson.length() > 0) {
                     inputData = (Serializable)JsonConverterFactory.INSTANCE.getInstance()
                        .convertToPojoModel(inputDataJson, OpenTicketDetailsData.class);
                     if (inputData != null) {
                        return (OpenTicketDetailsData)inputData;
                     }
                  }

                  throw new InputModelRequiredException(
                     TrainTicketDetailFragment.class, OpenTicketDetailsData.class
                  );
               }
            }
         }
         // Forecast screen. A ForecastArgs comes either from the stored object or from the JSON
         // text. A blank or unparseable-to-null payload ends in InputModelRequiredException naming
         // TrainTicketsForecastFragment.
         case 2: {
            Bundle arguments = ((TrainTicketsForecastFragment)target).getArguments();
            if (arguments == null) {
               throw new IllegalStateException("bundle data is empty");
            } else {
               String inputDataJson = arguments.getString("input_data_json");
               Serializable inputData = arguments.getSerializable("input_data");
               if (inputData != null) {
                  return (ForecastArgs)inputData;
               } else {
                  if (inputDataJson != null && inputDataJson.length() > 0) {
                     inputData = (Serializable)JsonConverterFactory.INSTANCE.getInstance().convertToPojoModel(inputDataJson, ForecastArgs.class);
                     if (inputData != null) {
                        return (ForecastArgs)inputData;
                     }
                  }
                  throw new InputModelRequiredException(TrainTicketsForecastFragment.class, ForecastArgs.class);
               }
            }
         }

         // Passenger screen, expecting a PassengerDataHolder. The flow is identical to kind 0, so
         // a Bundle built for one train screen fails the cast if handed to another kind.
         case 3: {
            Bundle arguments = ((TrainTicketsPassengerFragment)target).getArguments();
            if (arguments == null) {
               throw new IllegalStateException("bundle data is empty");
            } else {
               String inputDataJson = arguments.getString("input_data_json");
               Serializable inputData = arguments.getSerializable("input_data");
               if (inputData != null) {
                  return (PassengerDataHolder)inputData;
               } else {
                  if (inputDataJson != null && inputDataJson.length() > 0) {
                     inputData = (Serializable)JsonConverterFactory.INSTANCE.getInstance()
                        .convertToPojoModel(inputDataJson, PassengerDataHolder.class);
                     if (inputData != null) {
                        return (PassengerDataHolder)inputData;
                     }
                  }

                  throw new InputModelRequiredException(
                     TrainTicketsPassengerFragment.class, PassengerDataHolder.class
                  );
               }
            }
         }
         // Passenger services screen, resolving a ServicesScreenData by the same
         // stored-object-then-JSON order.
         case 4: {
            Bundle arguments = ((PassengerServicesFragment)target).getArguments();
            if (arguments == null) {
               throw new IllegalStateException("bundle data is empty");
            } else {
               String inputDataJson = arguments.getString("input_data_json");
               Serializable inputData = arguments.getSerializable("input_data");
               if (inputData != null) {
                  return (ServicesScreenData)inputData;
               } else {
                  if (inputDataJson != null && inputDataJson.length() > 0) {
                     inputData = (Serializable)JsonConverterFactory.INSTANCE.getInstance()
                        .convertToPojoModel(inputDataJson, ServicesScreenData.class);
                     if (inputData != null) {
                        return (ServicesScreenData)inputData;
                     }
                  }

                  throw new InputModelRequiredException(
                     PassengerServicesFragment.class, ServicesScreenData.class
                  );
               }
            }
         }
         // Payment screen, resolving a PassengerPaymentArgs. Without a Bundle this throws
         // IllegalStateException; with a Bundle but no usable payload it throws
         // InputModelRequiredException.
         case 5: {
            Bundle arguments = ((TrainTicketsPaymentFragment)target).getArguments();
            if (arguments == null) {
               throw new IllegalStateException("bundle data is empty");
            } else {
               String inputDataJson = arguments.getString("input_data_json");
               Serializable inputData = arguments.getSerializable("input_data");
               if (inputData != null) {
                  return (PassengerPaymentArgs)inputData;
               } else {
                  if (inputDataJson != null && inputDataJson.length() > 0) {
                     inputData = (Serializable)JsonConverterFactory.INSTANCE.getInstance()
                        .convertToPojoModel(inputDataJson, PassengerPaymentArgs.class);
                     if (inputData != null) {
                        return (PassengerPaymentArgs)inputData;
                     }
                  }

                  throw new InputModelRequiredException(
                     TrainTicketsPaymentFragment.class, PassengerPaymentArgs.class
                  );
               }
            }
         }
         // Route screen, resolving an OpenRouteData by the same two-step lookup.
         case 6: {
            Bundle arguments = ((TrainTicketRouteFragment)target).getArguments();
            if (arguments == null) {
               throw new IllegalStateException("bundle data is empty");
            } else {
               String inputDataJson = arguments.getString("input_data_json");
               Serializable inputData = arguments.getSerializable("input_data");
               if (inputData != null) {
                  return (OpenRouteData)inputData;
               } else {
                  if (inputDataJson != null && inputDataJson.length() > 0) {
                     inputData = (Serializable)JsonConverterFactory.INSTANCE.getInstance()
                        .convertToPojoModel(inputDataJson, OpenRouteData.class);
                     if (inputData != null) {
                        return (OpenRouteData)inputData;
                     }
                  }

                  throw new InputModelRequiredException(
                     TrainTicketRouteFragment.class, OpenRouteData.class
                  );
               }
            }
         }
         // Search screen. It uses early returns instead of nested else blocks and reaches the same
         // outcomes as the kinds above.
         case 7: {
            Bundle argumentsBundle = ((TrainTicketsSearchFragment)target).getArguments();
            if (argumentsBundle == null) {
               throw new IllegalStateException("bundle data is empty");
            } else {
               String inputJson = argumentsBundle.getString("input_data_json");
               Serializable inputSerializable = argumentsBundle.getSerializable("input_data");
               if (inputSerializable != null) {
                  return (OpenTicketsSearchParams)inputSerializable;
               }

               if (inputJson != null && inputJson.length() > 0) {
                  Object convertedObj = JsonConverterFactory.INSTANCE.getInstance()
                     .convertToPojoModel(inputJson, OpenTicketsSearchParams.class);
                  if (convertedObj != null) {
                     // The converted object is returned without a cast to OpenTicketsSearchParams;
                     // its runtime type is whatever the converter produced for that class.
                     return convertedObj;
                  }
               }

               throw new InputModelRequiredException(
                  TrainTicketsSearchFragment.class, OpenTicketsSearchParams.class
               );
            }
         }

         // Seat selection screen. It uses the same serialized-then-JSON order and the same
         // exceptions, yielding a TrainSeatChooseData.
         case 8: {
            // 2. 获取当前 Fragment 的启动参数包 (Arguments Bundle)
            Bundle tBundle = ((TrainSeatChooseFragment)target).getArguments();
            if (tBundle == null) {
               throw new IllegalStateException("bundle data is empty");
            } else {
               // 3. 提取 JSON 字符串和原生 Serializable 对象两种可能的数据形式
               String tJson = tBundle.getString("input_data_json");
               Serializable tSer = tBundle.getSerializable("input_data");

               // 4. 分支 A：如果直接传递了序列化对象
               if (tSer != null) {
                  // Example: a Bundle holding only "input_data_json" skips this return and goes to
                  // the converter branch. A Bundle holding only an empty JSON string reaches the
                  // exception.
                  return (TrainSeatChooseData)tSer;
               } else {
                  // 5. 分支 B：如果传递的是 JSON 字符串，进行反序列化解析
                  if (tJson != null && tJson.length() > 0) {
                     // 调用框架工厂将字符串转换为目标实体类
                     Object obj = JsonConverterFactory.INSTANCE.getInstance().convertToPojoModel(
                        tJson, TrainSeatChooseData.class
                     );

                     // 如果解析结果不为空
                     if (obj != null) {
                        return (TrainSeatChooseData)obj;
                     }
                  }

                  // 6. 如果上述两步都未提取到参数，抛出类型化异常中断初始化
                  throw new InputModelRequiredException(
                     TrainSeatChooseFragment.class, TrainSeatChooseData.class
                  );
               }
            }
         }

         // Cancelled transfer screen, resolving a P2pCanceledData. A missing Bundle throws
         // IllegalStateException before either key is read.
         case 9: {
            // 1. 获取当前 Fragment 携带的启动参数包裹 (Bundle)
            Bundle p2pDtl = ((P2pCancelledFragment)target).getArguments();
            if (p2pDtl == null) {
               throw new IllegalStateException("bundle data is empty");
            } else {
               // 2. 从 Bundle 中提取两种可能形式的原始数据
               String popStr = p2pDtl.getString("input_data_json");
               Serializable pStru = p2pDtl.getSerializable("input_data");

               // 3. 分支 A：如果直接传递了序列化对象，直接进行强类型转换并返回
               if (pStru != null) {
                  // The stored object is cast without further checks. A different Serializable
                  // here throws ClassCastException rather than trying the JSON.
                  return (P2pCanceledData)pStru;
               } else {
                  // 4. 分支 B：如果传递的是 JSON 文本，则进行动态反序列化解析
                  if (popStr != null && popStr.length() > 0) {
                     // 调用底层全局工厂的 JSON 转换引擎
                     Object converted = JsonConverterFactory.INSTANCE.getInstance().convertToPojoModel(
                        popStr, P2pCanceledData.class
                     );

                     if (converted != null) {
                        return (P2pCanceledData)converted;
                     }
                  }

                  // 5. 如果上述两条路径均没拿到数据，抛出带有上下文的异常
                  throw new InputModelRequiredException(
                     P2pCancelledFragment.class, P2pCanceledData.class
                  );
               }
            }
         }

         // Transfer detail screen, resolving a P2pDetailTransport with the same exceptions as the
         // train screens.
         case 10: {
            // 1. 获取当前 Fragment 携带的启动参数包（Bundle）
            Bundle detialBundle = ((P2pDetailFragment)target).getArguments();
            if (detialBundle == null) {
               throw new IllegalStateException("bundle data is empty");
            } else {
               // 2. 提取原始数据：可能以字符串（JSON）形式传入，也可能直接以 Serializable 对象传入
               String detialJson = detialBundle.getString("input_data_json");
               Serializable detialObject = detialBundle.getSerializable("input_data");

               // 3. 分支 A：直接传输的是原生 Serializable 对象，直接强转并返回
               if (detialObject != null) {
                  return (P2pDetailTransport)detialObject;
               } else {
                  // 4. 分支 B：传输的是 JSON 字符串，调用 Factory 解析为目标实体类型
                  if (detialJson != null && detialJson.length() > 0) {
                     // The converter is reached only for a non-empty string. An empty string is
                     // treated like an absent key.
                     Object detialResultObj = JsonConverterFactory.INSTANCE.getInstance().convertToPojoModel(
                        detialJson, P2pDetailTransport.class
                     );

                     if (detialResultObj != null) {
                        return (P2pDetailTransport)detialResultObj;
                     }
                  }

                  // 5. 如果 Bundle 中既没字符串，也没序列化对象，或者解析后对象为 null，抛出带类型的异常
                  throw new InputModelRequiredException(
                     P2pDetailFragment.class, P2pDetailTransport.class
                  );
               }
            }
         }
         // Card refill screen, resolving a CardRefillInputModel. Unlike the neighbouring kinds,
         // the exception is built from the target's runtime class, so a subclass of
         // CardRefillFragment is reported under its own name.
         case 11: {
            CardRefillFragment cardRefill = (CardRefillFragment)this.target;
            Bundle cardRefillB = cardRefill.getArguments();
            if (cardRefillB == null) {
               throw new IllegalStateException("bundle data is empty");
            } else {
               String jsonField = cardRefillB.getString("input_data_json");
               Serializable inputField = cardRefillB.getSerializable("input_data");
               if (inputField != null) {
                  return (CardRefillInputModel)inputField;
               } else if (jsonField != null && jsonField.length() > 0) {
                  Object cardRefillModel = JsonConverterFactory.INSTANCE.getInstance()
                     .convertToPojoModel(jsonField, CardRefillInputModel.class);
                  if (cardRefillModel != null) {
                     // The converted object is returned without a cast to CardRefillInputModel.
                     return cardRefillModel;
                  } else {
                     // 异常中使用实际运行时的 Fragment 类
                     throw new InputModelRequiredException(
                        cardRefill.getClass(), CardRefillInputModel.class
                     );
                  }
               } else {
                  // Reached when "input_data" is absent and "input_data_json" is null or empty.
                  throw new InputModelRequiredException(
                     cardRefill.getClass(), CardRefillInputModel.class
                  );
               }
            }
         }
         // This kind returns null rather than throwing. Null comes back from a missing Bundle,
         // from an absent payload, or from a converter result of null, because that result is
         // returned unchecked. The screen is CardSharingFragment, but the model read is
         // P2pFragment.InputModel.
         case 12: {
            Bundle p2pArgs = ((CardSharingFragment)target).getArguments();
            if (p2pArgs != null) {
               // The cast happens at read time, before the null test. A Serializable of another
               // type therefore throws ClassCastException here, while a missing key gives null and
               // falls through.
               P2pFragment.InputModel p2pModel = (P2pFragment.InputModel)p2pArgs.getSerializable("input_data");
               String p2pModelJSON = p2pArgs.getString("input_data_json");
               if (p2pModel != null) {
                  return p2pModel;
               }

               // Example: with no "input_data" and "input_data_json" set to an empty string, the
               // length is 0, the converter is skipped, and the return null below is reached.
               if (p2pModelJSON != null && p2pModelJSON.length() > 0) {
                  return JsonConverterFactory.INSTANCE.getInstance()
                     .convertToPojoModel(p2pModelJSON, P2pFragment.InputModel.class);
               }
            }
            return null;

         }

         // Name-required transfer screen, resolving a TransferSnapshot. Written as an else-if
         // chain, so a null converter result and a missing payload throw the same exception from
         // two separate statements.
         case 13: {
            Bundle tranArgs = ((P2mNameRequiredFragment)target).getArguments();
            if (tranArgs == null) {
               throw new IllegalStateException("bundle data is empty");
            } else {
               String tran_input_data_json = tranArgs.getString("input_data_json");
               Serializable tran_input_data = tranArgs.getSerializable("input_data");
               if (tran_input_data != null) {
                  return (TransferSnapshot)tran_input_data;
               } else if (tran_input_data_json != null && tran_input_data_json.length() > 0) {
                  // The parsed object is returned as is, without a cast to TransferSnapshot.
                  Object tran_jsonData = JsonConverterFactory.INSTANCE.getInstance()
                     .convertToPojoModel(tran_input_data_json, TransferSnapshot.class);
                  if (tran_jsonData != null) {
                     return tran_jsonData;
                  } else {
                     throw new InputModelRequiredException(P2mNameRequiredFragment.class, TransferSnapshot.class);
                  }
               } else {
                  throw new InputModelRequiredException(P2mNameRequiredFragment.class, TransferSnapshot.class);
               }
            }
         }

         // Same as kind 13 but for the bank selection screen. Both kinds read the same keys and
         // expect a TransferSnapshot, so one Bundle's contents satisfy either.
         case 14: {
            Bundle P2mS = ((P2mSelectBankFragment)target).getArguments();
            if (P2mS == null) {
               throw new IllegalStateException("bundle data is empty");
            } else {
               String P2mS_input_data_json = P2mS.getString("input_data_json");
               Serializable P2mS_input_data = P2mS.getSerializable("input_data");
               if (P2mS_input_data != null) {
                  return (TransferSnapshot) P2mS_input_data;
               } else if (P2mS_input_data_json != null && P2mS_input_data_json.length() > 0) {
                  Object jsonData = JsonConverterFactory.INSTANCE.getInstance()
                     .convertToPojoModel(P2mS_input_data_json, TransferSnapshot.class);
                  if (jsonData != null) {
                     return jsonData;
                  } else {
                     throw new InputModelRequiredException(P2mSelectBankFragment.class, TransferSnapshot.class);
                  }
               } else {
                  throw new InputModelRequiredException(P2mSelectBankFragment.class, TransferSnapshot.class);
               }
            }
         }

         // Contact permission screen, in the null-returning group. Callers must handle null from
         // this kind, whether it comes from no Bundle, no payload, or a null converter result.
         case 15: {
            // 获取当前 Fragment 携带的启动参数包裹 (Bundle)
            Bundle cper = ((ContactPermissionFragment)target).getArguments();

            // Bundle 为空时返回 null
            if (cper != null) {

               // 提取序列化对象，转换为目标类型 MobipayPhoneData
               MobipayPhoneData phoneResult = (MobipayPhoneData) cper.getSerializable("input_data");

               // 提取原始 JSON 字符串，序列化对象缺失时用于解析
               String input_data_json = cper.getString("input_data_json");

               if (phoneResult != null) {
                  // 已经拿到序列化对象，直接返回
                  return phoneResult;
               }

               if (input_data_json != null && input_data_json.length() > 0) {
                  // 从 JSON 字符串构造 MobipayPhoneData 对象
                  return JsonConverterFactory.INSTANCE.getInstance()
                     .convertToPojoModel(input_data_json, MobipayPhoneData.class);
               } else {
                  // bundle 中既没有 serializable 也没有 json 字符串，返回 null
                  return null;
               }
            } else {
               // getArguments() 返回 null，表示没有 arguments，返回 null
               return null;
            }
         }

         // Licence dialog, in the null-returning group, resolving a P2mLicenceDialog.InputModel.
         // The converter's output is returned without a null check, so a null parse result also
         // surfaces as null.
         case 16: {
            // 1. 获取当前 Dialog Fragment 携带的启动参数包 (Bundle)
            Bundle P2mLDbu = ((P2mLicenceDialog)target).getArguments();

            // 2. 如果 Bundle 不为空，开始提取输入对象；否则直接返回 null
            if (P2mLDbu != null) {

               // 3. 尝试从 Bundle 中提取序列化对象类型的 InputModel
               P2mLicenceDialog.InputModel P2mLD_iModel = (P2mLicenceDialog.InputModel) P2mLDbu.getSerializable("input_data");


               // Read only after the Serializable, and consulted only when that value is null.
               String P2mLD_input_data_json = P2mLDbu.getString("input_data_json");
               if (P2mLD_iModel != null) {

                  return P2mLD_iModel;
               }

               if (P2mLD_input_data_json != null && P2mLD_input_data_json.length() > 0) {
                  return JsonConverterFactory.INSTANCE.getInstance()
                     .convertToPojoModel(P2mLD_input_data_json, P2mLicenceDialog.InputModel.class);
               }
            }

            // 7. 容错机制：Bundle 为空，或者既没有序列化对象也没有有效 JSON 字符串，直接返回 null
            return null;
         }

         // Enable-service screen, in the throwing group, expecting
         // EnableServiceFragment.InputModel. A Bundle that exists but lacks both keys raises
         // InputModelRequiredException, not IllegalStateException.
         case 17: {// 1. 获取当前 Fragment 携带的启动参数包 (Bundle)
            Bundle EnabServBdl = ((EnableServiceFragment)target).getArguments();

            // 2. 必须保证 Bundle 存在，否则初始化数据无法加载
            if (EnabServBdl == null) {
               throw new IllegalStateException("bundle data is empty");
            } else {
               // 3. 尝试从 Bundle 中提取序列化对象类型的 InputModel
               String EnabServBdl_input_data_json = EnabServBdl.getString("input_data_json");
               Serializable EnabServBdl_input_data = EnabServBdl.getSerializable("input_data");
               if (EnabServBdl_input_data != null) {

                  return (EnableServiceFragment.InputModel) EnabServBdl_input_data;
               } else if (EnabServBdl_input_data_json != null && EnabServBdl_input_data_json.length() > 0) {
                  Object EnabServBdl_jsData = JsonConverterFactory.INSTANCE.getInstance()
                     .convertToPojoModel(EnabServBdl_input_data_json, EnableServiceFragment.InputModel.class);
                  if (EnabServBdl_jsData != null) {
                     return EnabServBdl_jsData;
                  } else {
                     // 6. 如果 JSON 解析结果为空，抛出校验异常
                     throw new InputModelRequiredException(EnableServiceFragment.class, EnableServiceFragment.InputModel.class);
                  }
               } else {
                  // 7. 严重错误：Bundle 中既没有序列化对象也没有 JSON 字符串，抛出校验异常
                  throw new InputModelRequiredException(EnableServiceFragment.class, EnableServiceFragment.InputModel.class);
               }
            }
         }

         // Enable-service result screen, expecting EnableServiceResultFragment.InputModel. It
         // follows the same else-if chain and the same two exceptions as kind 17.
         case 18: {
            Bundle EnServRSb = ((EnableServiceResultFragment)target).getArguments();
            if (EnServRSb == null) {
               throw new IllegalStateException("bundle data is empty");
            } else {
               String EnServRSb_input_data_json = EnServRSb.getString("input_data_json");
               Serializable EnServRSb_input_data = EnServRSb.getSerializable("input_data");
               if (EnServRSb_input_data != null) {
                  // The cast is checked at runtime. An EnableServiceFragment.InputModel stored
                  // here by mistake would throw ClassCastException unless the two types are
                  // related.
                  return (EnableServiceResultFragment.InputModel) EnServRSb_input_data;
               } else if (EnServRSb_input_data_json != null && EnServRSb_input_data_json.length() > 0) {
                  Object EnServRSb_jsData = JsonConverterFactory.INSTANCE.getInstance()
                     .convertToPojoModel(EnServRSb_input_data_json, EnableServiceResultFragment.InputModel.class);
                  if (EnServRSb_jsData != null) {
                     return EnServRSb_jsData;
                  } else {
                     throw new InputModelRequiredException(EnableServiceResultFragment.class, EnableServiceResultFragment.InputModel.class);
                  }
               } else {
                  throw new InputModelRequiredException(EnableServiceResultFragment.class, EnableServiceResultFragment.InputModel.class);
               }
            }
         }

         // Invite screen, whose payload is a plain String. A String stored under "input_data" is
         // returned as is; otherwise the JSON text is converted with String.class as the target
         // type.
         case 19:{

            // 1. 获取当前 Fragment 携带的启动参数包 (Bundle)
            Bundle IvEnP2pBdl = ((InviteEnableP2pFragment)target).getArguments();
            // The throw ends this path, so the code after it runs without an else and only when a
            // Bundle exists.
            if (IvEnP2pBdl == null) {
               throw new IllegalStateException("bundle data is empty");
            }


            String IvEnP2pBdl_json = IvEnP2pBdl.getString("input_data_json");
            Serializable IvEnP2pBdl_input_data = IvEnP2pBdl.getSerializable("input_data");
            if (IvEnP2pBdl_input_data != null) {
               // A Serializable that is not a String throws ClassCastException here.
               return (String)IvEnP2pBdl_input_data;
            } else {
               if (IvEnP2pBdl_json != null && IvEnP2pBdl_json.length() > 0) {
                  Object IvEnP2pBdl_jsCvData = JsonConverterFactory.INSTANCE.getInstance()
                     .convertToPojoModel(IvEnP2pBdl_json, String.class);
                  if (IvEnP2pBdl_jsCvData != null) {
                     return IvEnP2pBdl_jsCvData;
                  }
               }

               // Reached when the Serializable is absent and the JSON string is missing, empty, or
               // converts to null.
               throw new InputModelRequiredException(
                  InviteEnableP2pFragment.class, String.class
               );
            }

         }


         // Payment settings screen, in the null-returning group, resolving
         // PaymentsSettingsFragment.InputModel. The outcome matches kind 16: stored object first,
         // then the raw converter result, then null.
         case 20: {
            // 1. 获取当前 Fragment 携带的启动参数包 (Bundle)
            Bundle payment_s = ((PaymentsSettingsFragment)target).getArguments();

            // 2. 如果 Bundle 不为空，开始提取输入对象；否则直接返回 null
            if (payment_s != null) {

               // 3. 尝试从 Bundle 中提取序列化对象类型的 InputModel
               PaymentsSettingsFragment.InputModel payment_s_InputModel = (PaymentsSettingsFragment.InputModel) payment_s.getSerializable("input_data");
               

               String payment_s_JSON = payment_s.getString("input_data_json");
               // The JSON string was read before this test but is ignored whenever a stored model
               // is present.
               if (payment_s_InputModel != null) {

                  return payment_s_InputModel;
               }
               
               if (payment_s_JSON != null && payment_s_JSON.length() > 0) {
                  return JsonConverterFactory.INSTANCE.getInstance()
                     .convertToPojoModel(payment_s_JSON, PaymentsSettingsFragment.InputModel.class);
               }
            }
            return null;
         }

         // Check-in-archive screen, in the null-returning group, with a String payload like kind
         // 19. Here any converter outcome, null included, is returned directly, and a missing
         // Bundle gives null instead of an exception.
         case 21:{
            // 1. 获取当前 Fragment 携带的启动参数包 (Bundle)
            Bundle CkPayAr = ((CheckPaymentInArchiveFragment)target).getArguments();

            // 2. 如果 Bundle 不为空，开始提取输入对象；否则直接返回 null
            if (CkPayAr != null) {
               // 3. 尝试从 Bundle 中提取序列化的字符串
               String CkPayAr_input_data = (String) CkPayAr.getSerializable("input_data");
               String CkPayAr_input_data_json = CkPayAr.getString("input_data_json");
               // A stored String is preferred over the JSON text even when both are present.
               if(CkPayAr_input_data != null){
                  return CkPayAr_input_data;
               }else if (CkPayAr_input_data_json != null && CkPayAr_input_data_json.length() > 0){
                  return JsonConverterFactory.INSTANCE.getInstance()
                     .convertToPojoModel(CkPayAr_input_data_json, String.class);
               }
            }
            return null;
         }


         // Duplicate dialog, in the null-returning group, resolving an UnknownStatusFlag. The cast
         // happens on read, before the null test.
         case 22:{
            // 1. 获取当前 Fragment 携带的启动参数包 (Bundle)
            Bundle DplModFrg = ((DuplicateModalFragment)target).getArguments();

            if (DplModFrg != null) {
               UnknownStatusFlag  DplModFrg_input_data = (UnknownStatusFlag) DplModFrg.getSerializable("input_data");
               String DplModFrg_input_data_json = DplModFrg.getString("input_data_json");
               if(DplModFrg_input_data != null){
                  return DplModFrg_input_data;
               }else if(DplModFrg_input_data_json != null  &&  DplModFrg_input_data_json.length() > 0){
                  // Reached only for a non-empty string. The converter's result is returned
                  // unchecked.
                  return JsonConverterFactory.INSTANCE.getInstance()
                     .convertToPojoModel(DplModFrg_input_data_json, UnknownStatusFlag.class);
               }
            }
            return null;
         }


         // Repeat-payment screen, in the throwing group. It reads
         // UnknownPaymentStatusFragment.InputModel, the same model type as kind 24, while its
         // exceptions name ShouldRepeatPaymentFragment as the screen.
         case 23:{
            // 1. 获取当前 Fragment 携带的启动参数包 (Bundle)
            Bundle AUSPI_Bnd = ((ShouldRepeatPaymentFragment)target).getArguments();

            // 2. 必须保证 Bundle 存在，否则初始化数据无法加载
            if (AUSPI_Bnd == null) {
               throw new IllegalStateException("bundle data is empty");
            } else {
               // 3. 尝试从 Bundle 中提取序列化对象类型的 InputModel
               String AUSPI_Bnd_input_data_json = AUSPI_Bnd.getString("input_data_json");
               Serializable AUSPI_Bnd_input_data = AUSPI_Bnd.getSerializable("input_data");
               if (AUSPI_Bnd_input_data != null) {

                  // Cast to the shared UnknownPaymentStatusFragment.InputModel type; another
                  // stored type throws ClassCastException.
                  return (UnknownPaymentStatusFragment.InputModel) AUSPI_Bnd_input_data;
               } else if (AUSPI_Bnd_input_data_json != null && AUSPI_Bnd_input_data_json.length() > 0) {
                  Object AUSPI_Bnd_jsData = JsonConverterFactory.INSTANCE.getInstance()
                     .convertToPojoModel(AUSPI_Bnd_input_data_json, UnknownPaymentStatusFragment.InputModel.class);
                  if (AUSPI_Bnd_jsData != null) {
                     return AUSPI_Bnd_jsData;
                  } else {
                     // 6. 如果 JSON 解析结果为空，抛出校验异常
                     throw new InputModelRequiredException(ShouldRepeatPaymentFragment.class, UnknownPaymentStatusFragment.InputModel.class);
                  }
               } else {
                  // 7. 严重错误：Bundle 中既没有序列化对象也没有 JSON 字符串，抛出校验异常
                  throw new InputModelRequiredException(ShouldRepeatPaymentFragment.class, UnknownPaymentStatusFragment.InputModel.class);
               }
            }
         }

         // Unknown-status screen. It tests for a present Bundle first and puts the
         // IllegalStateException in the final else, giving the same outcomes as kind 23 except
         // that exceptions name UnknownPaymentStatusFragment.
         case 24:{
            // 1. 获取当前 Fragment 携带的启动参数包 (Bundle)
            Bundle UPSF_Bndl = ((UnknownPaymentStatusFragment)target).getArguments();
            if(UPSF_Bndl != null){

               String UPSF_Bndl_input_data_json = UPSF_Bndl.getString("input_data_json");
               Serializable UPSF_Bndl_input_data = UPSF_Bndl.getSerializable("input_data");
               if(UPSF_Bndl_input_data != null){
                  return (UnknownPaymentStatusFragment.InputModel)UPSF_Bndl_input_data;
               } else if (UPSF_Bndl_input_data_json != null && UPSF_Bndl_input_data_json.length() > 0) {
                  Object UPSF_Bndl_jsData = JsonConverterFactory.INSTANCE.getInstance()
                     .convertToPojoModel(UPSF_Bndl_input_data_json, UnknownPaymentStatusFragment.InputModel.class);
                  // A null parse result throws InputModelRequiredException rather than returning
                  // null.
                  if(UPSF_Bndl_jsData != null){
                     return UPSF_Bndl_jsData;
                  }else {
                     throw new InputModelRequiredException(UnknownPaymentStatusFragment.class, UnknownPaymentStatusFragment.InputModel.class);
                  }
               } else {
                  throw new InputModelRequiredException(UnknownPaymentStatusFragment.class, UnknownPaymentStatusFragment.InputModel.class);
               }
            } else {
               throw new IllegalStateException("bundle data is empty");
            }
         }

         // Wallet screen, in the null-returning group, resolving a WalletInputModel. A missing
         // Bundle, an absent payload and a null converter result all yield null.
         case 25:{
            Bundle WFr = ((WalletFragment)target).getArguments();
            if(WFr != null){
               // The cast is applied on read. A non-WalletInputModel Serializable under this key
               // throws ClassCastException here.
               WalletInputModel WFrInputData = (WalletInputModel) WFr.getSerializable("input_data");
               String  WFrInputDataJSON = WFr.getString("input_data_json");
               if(WFrInputData != null){
                  return WFrInputData;
               }else if(WFrInputDataJSON != null && WFrInputDataJSON.length() > 0){
                  return JsonConverterFactory.INSTANCE.getInstance()
                     .convertToPojoModel(WFrInputDataJSON, WalletInputModel.class);
               }

            }
            return null;
         }

         // Card group screen, in the throwing group, resolving
         // WalletGroupFragment.CardsGroupInputModel. The else-if chain throws
         // InputModelRequiredException both for a null parse and for a missing payload.
         case 26:{
            Bundle WalletGroup = ((WalletGroupFragment)target).getArguments();
            if(WalletGroup == null){
               throw new IllegalStateException("bundle data is empty");
            }else {
               String  CardsGroupInputModelJSON = WalletGroup.getString("input_data_json");
               Serializable CardsGroupInputModel = WalletGroup.getSerializable("input_data");
               if(CardsGroupInputModel != null){
                  return (WalletGroupFragment.CardsGroupInputModel)CardsGroupInputModel;
               }else if(CardsGroupInputModelJSON != null && CardsGroupInputModelJSON.length() > 0){
                  Object CardsGroupInputModelJSONData = JsonConverterFactory.INSTANCE.getInstance()
                     .convertToPojoModel(CardsGroupInputModelJSON,WalletGroupFragment.CardsGroupInputModel.class);
                  if(CardsGroupInputModelJSONData != null){
                     // The parsed object is returned without a cast to CardsGroupInputModel.
                     return CardsGroupInputModelJSONData;
                  }else {
                     throw new InputModelRequiredException(WalletGroupFragment.class,WalletGroupFragment.CardsGroupInputModel.class);
                  }

               }else {
                  throw new InputModelRequiredException(WalletGroupFragment.class,WalletGroupFragment.CardsGroupInputModel.class);
               }
            }

         }


         // Kinds 27 and 28 read no Bundle. The target itself is the result, cast to
         // NoOpFlowCallbacks, so a target of another type fails with ClassCastException.
         case 27:{
            return (NoOpFlowCallbacks)target;
         }
         // Behaves exactly like kind 27; two kind values map to the same result.
         case 28:{
            return (NoOpFlowCallbacks)target;
         }

         // Any kind outside 0 to 28 lands here and returns the target cast to DefaultAppThemeInfo.
         // A wrong kind paired with a screen target therefore throws ClassCastException rather
         // than an argument error.
         default:{
            return (DefaultAppThemeInfo)target;
         }
      }
   }
}
