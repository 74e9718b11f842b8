/*
 * Bundles forty named IllustrationId slots into one immutable value that callers can pass around
 * as a set. Each property defaults to the IllustrationId member of matching name, so a plain
 * Illustrations() call yields a fully populated set with no arguments. A caller changes only the
 * slots it needs, through named constructor arguments or copy(), and every other slot keeps its
 * default.
 */
package snui.theme

/**
 * As a data class it gets structural equality, so two instances built from the same arguments
 * compare equal, and copy() returns a new instance rather than mutating this one. Property names
 * mostly mirror their default member, except addNote1, which defaults to IllustrationId.AddNote.
 * Because every parameter has a default, any added slot needs one too, or existing no-argument
 * calls stop compiling.
 */
data class Illustrations(
  val addNote1: IllustrationId = IllustrationId.AddNote,
  val address: IllustrationId = IllustrationId.Address,
  val appointmentConfirmed: IllustrationId = IllustrationId.AppointmentConfirmed,
  val assets: IllustrationId = IllustrationId.Assets,
  val balloons: IllustrationId = IllustrationId.Balloons,
  val bankAccount: IllustrationId = IllustrationId.BankAccount,
  val briefCase: IllustrationId = IllustrationId.BriefCase,
  val changeData: IllustrationId = IllustrationId.ChangeData,
  val checkWithPencil: IllustrationId = IllustrationId.CheckWithPencil,
  val coborrower: IllustrationId = IllustrationId.Coborrower,
  val coborrowersIncomplete: IllustrationId = IllustrationId.CoborrowersIncomplete,
  val connectivity: IllustrationId = IllustrationId.Connectivity,
  val contactSearch: IllustrationId = IllustrationId.ContactSearch,
  val conversationMultiple: IllustrationId = IllustrationId.ConversationMultiple,
  val creditCard: IllustrationId = IllustrationId.CreditCard,
  val declarationsLegal: IllustrationId = IllustrationId.DeclarationsLegal,
  val deliver: IllustrationId = IllustrationId.Deliver,
  val demographicInfo: IllustrationId = IllustrationId.DemographicInfo,
  val documentAdd: IllustrationId = IllustrationId.DocumentAdd,
  val documentSignature: IllustrationId = IllustrationId.DocumentSignature,
  val downloadApp: IllustrationId = IllustrationId.DownloadApp,
  val emptyBox: IllustrationId = IllustrationId.EmptyBox,
  val homeSearch: IllustrationId = IllustrationId.HomeSearch,
  val house5: IllustrationId = IllustrationId.House5,
  val house6: IllustrationId = IllustrationId.House6,
  val houseFireworks: IllustrationId = IllustrationId.HouseFireworks,
  val houseUnderConstruction: IllustrationId = IllustrationId.HouseUnderConstruction,
  val houseWithShield: IllustrationId = IllustrationId.HouseWithShield,
  val inquiry: IllustrationId = IllustrationId.Inquiry,
  val makeAnOffer: IllustrationId = IllustrationId.MakeAnOffer,
  val networkError: IllustrationId = IllustrationId.NetworkError,
  val personalInfo: IllustrationId = IllustrationId.PersonalInfo,
  val priceSearch: IllustrationId = IllustrationId.PriceSearch,
  val register: IllustrationId = IllustrationId.Register,
  val scheduleHomeTour: IllustrationId = IllustrationId.ScheduleHomeTour,
  val socialSecurity: IllustrationId = IllustrationId.SocialSecurity,
  val startConversation: IllustrationId = IllustrationId.StartConversation,
  val status: IllustrationId = IllustrationId.Status,
  val transfer: IllustrationId = IllustrationId.Transfer,
  val uploadCloud: IllustrationId = IllustrationId.UploadCloud,
)
