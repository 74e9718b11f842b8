/*
 * Holds a banner's display data: optional title and subtitle, a required image string and two
 * layout flags.
 */
package loan.graphql

data class HeroBannerFragment(val __typename: String,
                              val bannerTitle: String?,
                              val subtitle: String?,
                              val image: String,
                              val fullScreen: Boolean,
                              val wrapInCard: Boolean)
